/*
 * Serializable badge preferences in which every field is optional; wallPublic and cityAck map to
 * the wall_public and city_ack keys.
 */
package com.evmevia.app.feature.badges

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class BadgePrefs(
    @SerialName("wall_public") val wallPublic: Boolean? = null,
    val featured: String? = null,
    @SerialName("city_ack") val cityAck: Boolean? = null,
)
