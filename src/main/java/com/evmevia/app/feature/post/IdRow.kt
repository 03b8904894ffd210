/*
 * Decodes a row's required id string; a missing id makes decoding throw.
 */
package com.evmevia.app.feature.post

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.evmevia.app.feature.post.SupabasePostRepository.IdRow")
data class IdRow(val id: String)
