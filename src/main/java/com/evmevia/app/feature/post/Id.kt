/*
 * Wraps a required id string; input without id fails to decode.
 */
package com.evmevia.app.feature.post

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.evmevia.app.feature.post.SupabasePostRepository.Id")
data class Id(val id: String)
