package com.evmevia.app.feature.post

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** Group-state snapshot for a post. */
@Serializable
data class PostGroupStateDto(
    val state: String? = null,
    @SerialName("conversation_id") val conversationId: String? = null,
    @SerialName("join_mode") val joinMode: String? = null,
    @SerialName("member_count") val memberCount: Int? = null,
    val cap: Int? = null,
    @SerialName("is_owner") val isOwner: Boolean? = null,
    @SerialName("pending_count") val pendingCount: Int? = null,
    @SerialName("reapply_at") val reapplyAt: String? = null,
    @SerialName("requested_at") val requestedAt: String? = null,
    @SerialName("reviewed_at") val reviewedAt: String? = null,
    @SerialName("can_reapply") val canReapply: Boolean? = null
)
