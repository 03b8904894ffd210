/*
 * Serializable badge record in which every field but id has a default, so absent keys decode to
 * it; earnedAt reads the earned_at key.
 */
package com.evmevia.app.feature.badges

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class BadgeItem(
    @JvmField val id: String,
    @JvmField val category: String? = null,
    @JvmField val tier: Int = 0,
    @JvmField val count: Int? = null,
    @JvmField val tiers: List<String>? = null,
    @JvmField val hidden: Boolean? = null,
    @JvmField val manual: Boolean? = null,
    @JvmField @SerialName("earned_at") val earnedAt: String? = null,
) {
    /**
     * True only for a positive tier, so the default tier of 0 gives false.
     */
    @get:JvmName("hasTier") val hasTier: Boolean get() = tier > 0
}
