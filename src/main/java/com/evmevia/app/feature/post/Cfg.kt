/*
 * Holds one required key string, so decoding throws when the key field is missing.
 */
package com.evmevia.app.feature.post

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.evmevia.app.feature.post.SupabasePostRepository.Cfg")
data class Cfg(val key: String)
