/*
 * Turns a style name into its UI type by matching enum names without regard to case.
 */
package com.belravel.nba.mobile.survey.model.feedback

/** The UI a feedback item is shown with, named by its "Style" metadata. */
enum class FeedbackUIType {
    DEFAULT, RATING, SLIDER, TEXT, SEARCH, DIGITS;

    companion object {
        /**
         * For example, "rating" gives RATING, while "stars" or "" gives DEFAULT.
         */
        fun fromString(style: String): FeedbackUIType =
            values().firstOrNull { it.name.equals(style, ignoreCase = true) } ?: DEFAULT
    }
}
