/*
 * A serializable type with no fields or behaviour of its own.
 */
package com.belravel.nba.mobile.survey.model.feedback

import java.io.Serializable

class FeedbackChoice : Serializable
