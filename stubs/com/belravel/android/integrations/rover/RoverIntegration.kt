/*
 * initRoverIntegration keeps only messageCenterIntent; all other arguments, tags and tokens are
 * dropped.
 */
package com.belravel.android.integrations.rover

import android.content.Context
import android.content.Intent

/**
 * Stand-in for the Rover SDK integration (push, location and in-app experiences; not served). It keeps the message
 * center intent it is set up with; it delivers no push and asks no one for the push token.
 */
object RoverIntegration {
    var messageCenterIntent: Intent? = null
        private set

    fun initRoverIntegration(
        sdkToken: String,
        context: Context,
        urlSchemes: List<String>,
        associatedDomains: List<String>,
        smallIconResId: Int,
        messageCenterIntent: Intent?,
        pushTokenProvider: ((String) -> Unit) -> Unit,
    ) {
        this.messageCenterIntent = messageCenterIntent
    }

    fun setPushTags(tags: List<String>) {
    }

    fun setLocationPermissionGranted() {
    }

    fun setPushToken(token: String) {
    }
}
