package com.evmevia.app.feature.badges

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class BadgeItem(
    val id: String,
    val category: String? = null,
    val tier: Int = 0,
    val count: Int? = null,
    val tiers: List<String>? = null,
    val hidden: Boolean? = null,
    val manual: Boolean? = null,
    @SerialName("earned_at") val earnedAt: String? = null,
) {
    /**
     * Tier defaults to zero when absent, so a missing tier reads as no tier.
     */
    val hasTier: Boolean get() = tier > 0
}
