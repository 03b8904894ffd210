/*
 * Serializable wall holding an optional BadgeItem list and a featured value.
 */
package com.evmevia.app.feature.badges

import kotlinx.serialization.Serializable

@Serializable
data class BadgeWall(
    val badges: List<BadgeItem>? = null,
    val featured: String? = null,
)
