package com.evmevia.app.feature.chat

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Note attached to a badge, with the badge's id, tier and reason.
 */
@Serializable
data class BadgeNote(
    @SerialName("id") val id: String,
    @SerialName("badge_id") val badgeId: String? = null,
    @SerialName("badge_tier") val badgeTier: Int? = null,
    @SerialName("badge_reason") val badgeReason: String? = null,
)
