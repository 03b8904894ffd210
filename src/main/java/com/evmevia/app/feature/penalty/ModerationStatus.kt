/*
 * Moderation summary decoded from JSON, nesting PenaltyItem records and an optional BanInfo.
 */
package com.evmevia.app.feature.penalty

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Absent keys decode as zero, false, an empty list or null.
 */
@Serializable
data class ModerationStatus(
    @SerialName("muted_until") val mutedUntil: String? = null,
    val count: Int = 0,
    @SerialName("appeal_pending") val appealPending: Boolean = false,
    val items: List<PenaltyItem> = emptyList(),
    val banned: BanInfo? = null,
)
