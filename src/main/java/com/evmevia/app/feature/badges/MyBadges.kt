/*
 * Serializable pair of an optional badge list and optional prefs, both null when absent.
 */
package com.evmevia.app.feature.badges

import kotlinx.serialization.Serializable

@Serializable
data class MyBadges(
    val badges: List<Badge>? = null,
    val prefs: BadgePrefs? = null,
)
