package verticalVideo

import java.io.Serializable

/** One page of the vertical video screen: a video and the link its page opens. */
data class VerticalVideoPageModel(
    val id: String,
    val title: String,
    val videoUrl: String,
    val link: String = "",
) : Serializable
