package com.belravel.android.integrations.rover

import android.content.Context
import android.content.Intent

/**
 * Stand-in for the Rover SDK integration (push, location and in-app experiences; not served). It keeps what the app
 * hands it; it delivers no push and asks no one for the push token.
 */
object RoverIntegration {
    var messageCenterIntent: Intent? = null
        private set
    var pushTags: List<String> = emptyList()
        private set
    var pushToken: String? = null
        private set
    var locationPermissionGranted = false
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
        pushTags = tags
    }

    fun setLocationPermissionGranted() {
        locationPermissionGranted = true
    }

    fun setPushToken(token: String) {
        pushToken = token
    }
}
