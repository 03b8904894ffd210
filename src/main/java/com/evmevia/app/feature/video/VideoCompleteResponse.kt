/*
 * Holds the serialized reply for a finished video: id and status must be present, and every other
 * field is null when its key is absent.
 */
package com.evmevia.app.feature.video

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * SerialName maps the snake_case JSON keys, such as poster_url and appeal_until, onto camelCase
 * properties.
 */
@Serializable
data class VideoCompleteResponse(
    val id: String,
    val status: String,
    val url: String? = null,
    @SerialName("poster_url") val posterUrl: String? = null,
    val error: String? = null,
    val notice: String? = null,
    @SerialName("reason_source") val reasonSource: String? = null,
    @SerialName("reason_code") val reasonCode: String? = null,
    @SerialName("appeal_until") val appealUntil: String? = null,
)
