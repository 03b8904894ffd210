package com.evmevia.app.feature.video

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Response returned when a video is attached to a post.
 */
@Serializable
data class VideoAttachResponse(
    @SerialName("ok") val ok: Boolean = false,
    @SerialName("id") val id: String? = null,
    @SerialName("post_id") val postId: String? = null,
    val linked: Boolean = false,
    val status: String? = null,
)
