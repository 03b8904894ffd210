/*
 * Reads the is_member flag into isMember, which is null rather than false when absent.
 */
package com.evmevia.app.feature.post

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.evmevia.app.feature.post.SupabasePostRepository.MemberRow")
data class MemberRow(@SerialName("is_member") val isMember: Boolean? = null)
