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
) {
    /** The names the notification row reads them under. */
    @kotlinx.serialization.Transient @JvmField val badgeCode: String? = badgeId
    @kotlinx.serialization.Transient @JvmField val tier: Int? = badgeTier
    @kotlinx.serialization.Transient @JvmField val reasonCode: String? = badgeReason
}
