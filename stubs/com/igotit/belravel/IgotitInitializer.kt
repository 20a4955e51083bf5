/*
 * The context is ignored.
 */
package com.igotit.belravel

import android.content.Context

/** Stand-in for the IGotIt SDK's initializer (not served): setting it up does nothing. */
class IgotitInitializer {
    companion object {
        fun initialize(context: Context) {
        }
    }
}
