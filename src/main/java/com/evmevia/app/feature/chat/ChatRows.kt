package com.evmevia.app.feature.chat

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonPrimitive

// The chat rows ChatRepository reads, with the columns it selects.

/** A `messages` row. */
@Serializable
data class Message(
    @JvmField val id: String,
    @JvmField @SerialName("conversation_id") val conversationId: String? = null,
    @JvmField @SerialName("sender_id") val senderId: String? = null,
    @JvmField val content: String? = null,
    @JvmField @SerialName("image_url") val imageUrl: String? = null,
    @JvmField @SerialName("image_state") val imageState: String? = null,
    @JvmField @SerialName("created_at") val createdAt: String? = null,
    @JvmField @SerialName("system_event") val systemEvent: String? = null,
    @JvmField val kind: String? = null,
    @JvmField @SerialName("voice_path") val voicePath: String? = null,
    @JvmField @SerialName("voice_duration_ms") val voiceDurationMs: Int? = null,
    @JvmField @SerialName("voice_heard_at") val voiceHeardAt: String? = null,
    @JvmField @SerialName("recalled_at") val recalledAt: String? = null,
) {
    fun isRecalled(): Boolean = recalledAt != null

    // The message row's names (ChatMessageRow): a removed message is a recalled one; a system
    // event's text makes the message a system line; the image's state is its moderation status.
    fun isRemoved(): Boolean = isRecalled()
    @Transient @JvmField val text: String? = content
    @Transient @JvmField val sentAt: String? = createdAt
    @Transient @JvmField val type: String? = kind
    @Transient @JvmField val moderationStatus: String? = imageState
    @Transient @JvmField val messageId: String = id
    @Transient @JvmField val image: String? = imageUrl

    /** A recalled message's row shows a notice (who recalled it) in the conversation list. */
    fun isNotice(): Boolean = isRecalled()
    @Transient @JvmField val metadata: JsonElement? = systemEvent?.let { JsonPrimitive(it) }

    /** ConversationStateLoader's name for a recalled message. */
    val isDeleted: Boolean get() = isRecalled()
}

/** A `conversations` row; type "group" is a group chat. */
@Serializable
data class Conversation(
    @JvmField val id: String,
    @JvmField val type: String? = null,
    @JvmField val name: String? = null,
    @JvmField @SerialName("avatar_url") val avatarUrl: String? = null,
    @JvmField @SerialName("created_by") val createdBy: String? = null,
    @JvmField @SerialName("created_at") val createdAt: String? = null,
    @JvmField @SerialName("updated_at") val updatedAt: String? = null,
    @JvmField @SerialName("has_deleted_member") val hasDeletedMember: Boolean? = null,
) {
    fun isGroup(): Boolean = type == "group"
    @Transient @JvmField val conversationId: String = id
}

/** A `conversation_participants` row. */
@Serializable
data class Participant(
    @JvmField @SerialName("conversation_id") val conversationId: String,
    @JvmField @SerialName("user_id") val userId: String,
    @JvmField @SerialName("last_read_at") val lastReadAt: String? = null,
    @JvmField @SerialName("pinned_at") val pinnedAt: String? = null,
    @JvmField @SerialName("hidden_at") val hiddenAt: String? = null,
    @JvmField @SerialName("muted_at") val mutedAt: String? = null,
)

/** A notification's interest-decision link. */
@Serializable
data class InterestNoteRow(val id: String, @SerialName("interest_decision_id") val interestDecisionId: Long? = null)

/** A `gp_ledger` row. */
@Serializable
data class LedgerRow(val id: Long, val amount: Int? = null, val reason: String? = null)

/** A notification's growth-point details. */
@Serializable
data class NoticeExtra(
    val id: String? = null,
    @SerialName("growth_entry_id") val growthEntryId: Long? = null,
    @SerialName("growth_notice") val growthNotice: String? = null,
    @SerialName("growth_due_at") val growthDueAt: String? = null,
)
