/*
 * Serializable post and like totals, each decoding to 0 when its key is missing.
 */
package com.evmevia.app.feature.profile

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.evmevia.app.feature.profile.SupabaseProfileRepository.PS")
data class PS(
    val posts: Int = 0,
    val likes: Int = 0,
)
