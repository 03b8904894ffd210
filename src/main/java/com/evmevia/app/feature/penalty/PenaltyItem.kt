/*
 * One penalty record decoded from snake_case JSON keys by kotlinx.serialization.
 */
package com.evmevia.app.feature.penalty

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * id, kind and created_at have no defaults, so JSON missing any of them fails to decode; the three
 * booleans default to false.
 */
@Serializable
data class PenaltyItem(
    val id: Int,
    val kind: String,
    val step: Int? = null,
    val category: String? = null,
    @SerialName("created_at") val createdAt: String,
    @SerialName("mute_until") val muteUntil: String? = null,
    @SerialName("target_type") val targetType: String? = null,
    val revoked: Boolean = false,
    val seen: Boolean = false,
    @SerialName("appeal_status") val appealStatus: String? = null,
    val appealable: Boolean = false,
)
