/*
 * Decodes the reply that starts a video upload.
 */
package com.evmevia.app.feature.video

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Only id is required; the upload URL, method, byte limit and expiry stay null when the JSON omits
 * them.
 */
@Serializable
data class VideoInitResponse(
    val id: String,
    @SerialName("upload_url") val uploadUrl: String? = null,
    val method: String? = null,
    @SerialName("max_bytes") val maxBytes: Long? = null,
    @SerialName("expires_in") val expiresIn: Int? = null,
)
