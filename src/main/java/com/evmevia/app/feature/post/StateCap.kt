/*
 * Holds an optional cap number that decodes to null when missing or null.
 */
package com.evmevia.app.feature.post

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.evmevia.app.feature.post.SupabasePostRepository.StateCap")
data class StateCap(val cap: Int? = null)
