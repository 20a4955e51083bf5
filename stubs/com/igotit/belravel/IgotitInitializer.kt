package com.igotit.belravel

import android.content.Context

/** Stand-in for the IGotIt SDK's initializer (not served): it only notes that it was set up. */
class IgotitInitializer {
    companion object {
        var initialized = false

        fun initialize(context: Context) {
            initialized = true
        }
    }
}
