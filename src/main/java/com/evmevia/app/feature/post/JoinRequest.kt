/*
 * Holds one join request linking a user to a conversation, decoded by kotlinx.serialization from
 * snake_case JSON keys such as conversation_id.
 */
package com.evmevia.app.feature.post

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * id, conversationId and userId have no defaults, so decoding fails when any is missing; the other
 * fields fall back to null.
 */
@Serializable
data class JoinRequest(
    @JvmField val id: String,
    @SerialName("conversation_id") val conversationId: String,
    @SerialName("post_id") val postId: String? = null,
    @SerialName("user_id") val userId: String,
    val username: String? = null,
    @SerialName("avatar_url") val avatarUrl: String? = null,
    @SerialName("group_name") val groupName: String? = null,
    @SerialName("post_title") val postTitle: String? = null,
    @SerialName("created_at") val createdAt: String? = null
)
