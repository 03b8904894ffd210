/*
 * Carries a video's byte size and duration in milliseconds for serialization.
 */
package com.evmevia.app.feature.video

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Content type and scope have defaults, which kotlinx.serialization leaves out of encoded JSON
 * unless encodeDefaults is enabled.
 */
@Serializable
data class VideoInitRequest(
    @SerialName("content_type") val contentType: String = "video/mp4",
    @SerialName("size_bytes") val sizeBytes: Long,
    @SerialName("duration_ms") val durationMs: Int,
    val scope: String = "post",
)
