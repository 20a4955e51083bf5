/*
 * Holds one survey feedback item as a Serializable object whose display settings are filled in
 * afterwards by setMetadata. setMetadata walks the metadata list and copies recognised key/value
 * pairs into the var settings, such as uiType, image URLs, prompts, labels and the header and
 * footer flags. Until setMetadata runs, those settings keep their declared defaults, so callers
 * should run it before reading them. postSubmitDurationMillis turns the duration text set there
 * into milliseconds.
 */
package com.belravel.nba.mobile.survey.model.feedback

import java.io.Serializable

class Feedback  : Serializable {
    var topLeftImageUrl: String? = null
    var topRightImageUrl: String? = null

    /**
     * Nothing in this class reassigns these vals past their declared defaults.
     */
    val id: String = ""
    val appId: String = ""
    val metadata: List<FeedbackMetadata> = listOf()
    val choices : List<FeedbackChoice> = listOf()
    var responses: List<SubmitChoice>? = null

    val loginRequired: Boolean? = null
    var timing: Timing? = null
    /**
     * -1 marks the position and the total count as not yet set; nothing in this class assigns
     * them.
     */
    var index = -1
    var totalFeedbackCount = -1

    val title: String? = null
    val type: String? = null
    val cumulative: Boolean? = null

    var uiType: FeedbackUIType? = null

    /**
     * Kept as text because setMetadata copies it straight from a metadata value;
     * postSubmitDurationMillis parses it.
     */
    var postSubmitDurationSeconds: String? = "0"
    var singleEntry = false
    var placeholderText: String? = null
    var searchPrompt: String? = null
    var prompt: String? = null
    var digits: Int? = 1
    var fieldImageUrl : String = ""

    var hideHeader: Boolean = false
    var bottomLeftLabel: String? = null
    var bottomCenterLabel: String? = null
    var hideFooter: Boolean = false


    /**
     * "5" gives 5000. Null, "1.5" or "abc" throw inside the try and yield 0, with the stack trace
     * printed.
     */
    val postSubmitDurationMillis: Long
        get() = try {
            postSubmitDurationSeconds!!.toLong() * 1000
        } catch (e: Exception) {
            e.printStackTrace()
            0L
        }

    /**
     * Each entry's key is compared, ignoring case, against the known names, so one entry sets at
     * most one field. When a key repeats, the last entry with a non-empty value wins, and entries
     * with null or empty values never change a field.
     */
    fun setMetadata() {
        // the list may be null after deserialization
        val metadata = this.metadata ?: return

        for (md in metadata) {
            if (md.key.equals("Style", ignoreCase = true)
                && !md.value.isNullOrEmpty()
            ) {
                // fromString receives the non-empty value as it is; what happens with an
                // unrecognised style is decided inside fromString.
                uiType = FeedbackUIType.fromString(md.value!!)
            }
            if (md.key.equals("topLeftImageUrl", ignoreCase = true)
                && !md.value.isNullOrEmpty()
            ) {
                topLeftImageUrl = md.value
            }
            if (md.key.equals("topRightImageUrl", ignoreCase = true)
                && !md.value.isNullOrEmpty()
            ) {
                topRightImageUrl = md.value
            }
            if (md.key.equals("postSubmitDurationSeconds", ignoreCase = true)
                && !md.value.isNullOrEmpty()
            ) {
                postSubmitDurationSeconds = md.value
            }
            if (md.key.equals("singleEntry", ignoreCase = true)
                && !md.value.isNullOrEmpty()
            ) {
                // toBoolean yields true only for "true" in any letter case; other text such as
                // "yes" or "1" gives false.
                singleEntry = md.value.toBoolean()
            }

            if (md.key.equals("placeholderText", ignoreCase = true)
                && !md.value.isNullOrEmpty()
            ) {
                placeholderText = md.value
            }

            if (md.key.equals("searchPrompt", ignoreCase = true)
                && !md.value.isNullOrEmpty()
            ) {
                searchPrompt = md.value
            }

            if (md.key.equals("Prompt", ignoreCase = true)
                && !md.value.isNullOrEmpty()
            ) {
                prompt = md.value
            }

            if (md.key.equals("digits", ignoreCase = true)
                && !md.value.isNullOrEmpty()
            ) {
                // toInt throws NumberFormatException for text such as "two" or "2.5", and nothing
                // here catches it, so the exception leaves setMetadata and later entries are not
                // applied.
                digits = md.value!!.toInt()
            }

            if (md.key.equals("fieldImageUrl", ignoreCase = true)
                && !md.value.isNullOrEmpty()
            ) {
                fieldImageUrl = md.value ?: ""
            }

            if (md.key.equals("hideHeader", ignoreCase = true)
                && !md.value.isNullOrEmpty()
            ) {
                hideHeader = md.value!!.toBoolean()
            }

            if (md.key.equals("bottomLeftLabel", ignoreCase = true)
                && !md.value.isNullOrEmpty()
            ) {
                bottomLeftLabel = md.value ?: ""
            }

            if (md.key.equals("bottomCenterLabel", ignoreCase = true)
                && !md.value.isNullOrEmpty()
            ) {
                bottomCenterLabel = md.value ?: ""
            }

            if (md.key.equals("hideFooter", ignoreCase = true)
                && !md.value.isNullOrEmpty()
            ) {
                hideFooter = md.value!!.toBoolean()
            }


            // These repeat the earlier checks for the same four keys with the same assignments, so
            // the resulting field values are the same as after the first set of checks.
            if ((md.key.equals("bottomLeftLabel", ignoreCase = true)) && !md.value.isNullOrEmpty()) {
                bottomLeftLabel = md.value ?: ""
            }

            if ((md.key.equals("bottomCenterLabel", ignoreCase = true)) && !md.value.isNullOrEmpty()) {
                bottomCenterLabel = md.value ?: ""
            }

            if ((md.key.equals("hideHeader", ignoreCase = true)) && !md.value.isNullOrEmpty()) {
                hideHeader = md.value!!.toBoolean()
            }

            if ((md.key.equals("hideFooter", ignoreCase = true)) && !md.value.isNullOrEmpty()) {
                hideFooter = md.value!!.toBoolean()
            }
        }
    }

}
