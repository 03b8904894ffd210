/*
 * Holds one decoded snapshot of a member's points, level, perk flags, limits, membership state and
 * next decay time, with snake_case JSON keys mapped to camelCase properties through SerialName.
 */
package com.evmevia.app.core.membership

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every field has a default, so a payload missing any key still decodes, giving null or false.
 */
@Serializable
data class GrowthSnapshot(
    val points: Int? = null,
    val level: Int? = null,
    @SerialName("is_member") val isMember: Boolean = false,
    @SerialName("perks_active") val perksActive: Boolean = false,
    val limits: MemberLimits? = null,
    @SerialName("level_min") val levelMin: Int? = null,
    @SerialName("next_level_min") val nextLevelMin: Int? = null,
    @SerialName("per_day") val perDay: Int? = null,
    @SerialName("perks_paused") val perksPaused: Boolean = false,
    val membership: MembershipState? = null,
    @SerialName("next_decay_at") val nextDecayAt: String? = null,
)
