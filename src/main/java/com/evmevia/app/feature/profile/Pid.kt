/*
 * Serializable row carrying a single post_id, whose property name is also its JSON key.
 */
package com.evmevia.app.feature.profile

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.evmevia.app.feature.profile.SupabaseProfileRepository.Pid")
internal data class Pid(
    val post_id: String,
)
