/*
 * A serializable key/value pair; both sides stay null until assigned.
 */
package com.belravel.nba.mobile.survey.model.feedback

import java.io.Serializable

class FeedbackMetadata : Serializable {
    var key: String? = null
    var value: String? = null
}
