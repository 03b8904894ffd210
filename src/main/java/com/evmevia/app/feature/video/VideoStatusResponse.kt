/*
 * Holds a decoded video status reply: the required id and status, optional media details, and the
 * same reject and appeal fields that VideoRejectInfo carries. Absent keys fall back to null, and
 * appealed falls back to false.
 */
package com.evmevia.app.feature.video

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class VideoStatusResponse(
    val id: String,
    val status: String,
    @SerialName("duration_ms") val durationMs: Int? = null,
    @SerialName("size_bytes") val sizeBytes: Long? = null,
    val url: String? = null,
    val notice: String? = null,
    @SerialName("reason_source") val reasonSource: String? = null,
    @SerialName("reason_code") val reasonCode: String? = null,
    @SerialName("appeal_until") val appealUntil: String? = null,
    val appealed: Boolean = false,
)
