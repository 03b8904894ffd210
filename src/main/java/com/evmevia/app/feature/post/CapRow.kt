/*
 * Decodes one row's member_cap key into memberCap; an absent or null key leaves it null.
 */
package com.evmevia.app.feature.post

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.evmevia.app.feature.post.SupabasePostRepository.CapRow")
data class CapRow(@SerialName("member_cap") val memberCap: Int? = null)
