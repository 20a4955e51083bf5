/*
 * All three arguments are ignored.
 */
package com.belravel.android.integrations.venuenext

import android.content.Context

/** Stand-in for the VenueNext (in-venue ordering) SDK, not served: setting it up does nothing. */
object VenueNextIntegration {
    fun initVenueNext(organizationName: String, instanceName: String, context: Context) {
    }
}
