/*
 * Serializable pair of follower and followed ids; the snake_case property names double as the JSON
 * keys.
 */
package com.evmevia.app.feature.profile

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.evmevia.app.feature.profile.SupabaseProfileRepository.Fr")
internal data class Fr(
    val follower_id: String,
    val following_id: String,
)
