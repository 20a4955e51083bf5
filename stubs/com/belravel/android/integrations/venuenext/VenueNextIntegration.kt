package com.belravel.android.integrations.venuenext

import android.content.Context

/** Stand-in for the VenueNext (in-venue ordering) SDK, not served: it keeps the organization and instance it is set up for. */
object VenueNextIntegration {
    var organizationName: String? = null
    var instanceName: String? = null

    fun initVenueNext(organizationName: String, instanceName: String, context: Context) {
        this.organizationName = organizationName
        this.instanceName = instanceName
    }
}
