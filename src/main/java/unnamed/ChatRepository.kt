/*
 * ChatRepository is a singleton that reads and writes chat and notification rows through the
 * Supabase PostgREST client. requireClient and requireUserId throw IllegalStateException when no
 * client is configured or nobody is signed in, and nearly every query calls them. The id-based
 * loaders query notifications or gp_ledger with an isIn filter, key the rows by id and turn
 * failures into an empty map. The message fetches ask for the widest column list first and retry
 * with narrower lists on any error other than cancellation. loadConversation joins a conversation
 * row, its participants and their profiles into a ConversationSummary.
 */
package unnamed

import com.evmevia.app.core.model.Profile
import com.evmevia.app.feature.chat.AppNotification
import com.evmevia.app.feature.chat.BadgeNote
import com.evmevia.app.feature.chat.Conversation
import com.evmevia.app.feature.chat.InterestNoteRow
import com.evmevia.app.feature.chat.LedgerRow
import com.evmevia.app.feature.chat.Message
import com.evmevia.app.feature.chat.NoticeExtra
import com.evmevia.app.feature.chat.Participant
import io.github.jan.supabase.auth.auth
import io.github.jan.supabase.postgrest.from
import io.github.jan.supabase.postgrest.postgrest
import io.github.jan.supabase.postgrest.query.Columns
import io.github.jan.supabase.postgrest.query.Order
import java.time.Instant
import java.util.concurrent.CancellationException
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put

object ChatRepository {
    /**
     * Callers that catch Throwable turn the "not_configured" exception into an empty or null
     * result; callers without a catch pass it on.
     */
    fun requireClient() = SupabaseClientProvider.client() ?: throw IllegalStateException("not_configured")

    /**
     * Null when no client is configured or when no user is signed in.
     */
    fun currentUserId(): String? = SupabaseClientProvider.client()?.auth?.currentUserOrNull()?.id

    fun requireUserId(): String = currentUserId() ?: throw IllegalStateException("signed_out")

    /**
     * Keys the returned rows by their own id, so ids with no matching row are simply absent from
     * the map. An empty id list returns at once without a query.
     */
    suspend fun loadBadgeNotes(ids: List<String>): Map<String?, BadgeNote?> {
        if (ids.isEmpty()) return emptyMap()
        return try {
            val rows: List<BadgeNote> = requireClient()
                .from("notifications")
                .select(columns = Columns.list("id", "badge_id", "badge_tier", "badge_reason")) { filter { isIn("id", ids) } }
                .decodeList()
            rows.associateBy { it.id }
        } catch (e: CancellationException) {
            throw e
        } catch (e: Throwable) {
            emptyMap()
        }
    }

    /**
     * Returns the current user's hidden_at for this conversation. It is null when there is no
     * participant row, no hidden time, or the query fails. fetchMessages uses it as a lower bound.
     */
    suspend fun findParticipant(conversationId: String): String? {
        return try {
            requireClient()
                .from("conversation_participants")
                .select(columns = Columns.list("conversation_id", "user_id", "last_read_at", "pinned_at", "hidden_at")) {
                    // requireUserId runs inside the filter, so a signed-out user throws there and
                    // the catch below returns null.
                    filter { eq("conversation_id", conversationId); eq("user_id", requireUserId()) }
                    limit(1)
                }
                .decodeList<Participant>()
                .firstOrNull()
                ?.hiddenAt
        } catch (e: CancellationException) {
            throw e
        } catch (e: Throwable) {
            null
        }
    }

    /**
     * Returns null when the conversation row does not exist. Nothing is caught here, so query
     * errors and a signed-out user reach the caller.
     */
    suspend fun loadConversation(conversationId: String): ConversationSummary? {
        val me = requireUserId()
        return requireClient()
            .from("conversations")
            .select(columns = Columns.list("id", "type", "name", "avatar_url", "created_by", "created_at", "updated_at", "has_deleted_member")) {
                filter { eq("id", conversationId) }
                limit(1)
            }
            .decodeList<Conversation>()
            .firstOrNull()
            ?.let { conversation ->
                val participants: List<Participant> = requireClient()
                    .from("conversation_participants")
                    .select(columns = Columns.list("conversation_id", "user_id", "last_read_at")) {
                        filter { eq("conversation_id", conversationId) }
                        // At most 200 participant rows are read.
                        limit(200)
                    }
                    .decodeList()
                // Everyone except the current user; for participants [me, A, B] this gives [A, B],
                // and only their profiles are loaded.
                val other = participants.map(Participant::userId).filter { it != me }
                val profiles = loadProfiles(other)
                // If the builder returns no summary, a summary is built directly from the
                // conversation, with participants.size as the count and the other fields null,
                // false or empty.
                ConversationSummary.buildConversationSummaries(me, participants.filter { it.userId == me }, listOf(conversation), participants, emptyMap(), profiles, mutableMapOf())
                    .firstOrNull() ?: ConversationSummary(conversation, null, null, false, emptyList(), participants.size, false)
            }
    }

    /**
     * A null recipientId is sent as JSON null. The RPC's result is decoded as a String.
     */
    suspend fun getOrCreateConversation(recipientId: String?): String =
        requireClient().postgrest.rpc("get_or_create_conversation", buildJsonObject { put("other_user_id", recipientId) }).decodeAs<String>()

    /**
     * Keeps only notifications that have a non-null interest_decision_id and pairs each id with
     * that value. If ids repeat, toMap keeps the last pair.
     */
    suspend fun loadInterestNotes(ids: List<String>): Map<String, Long> {
        if (ids.isEmpty()) return emptyMap()
        return try {
            buildList {
                requireClient().from("notifications").select(columns = Columns.list("id", "interest_decision_id")) { filter { isIn("id", ids) } }.decodeList<InterestNoteRow>().forEach { note -> note.interestDecisionId?.let { add(note.id to it) } }
            }.toMap()
        } catch (e: Throwable) {
            emptyMap()
        }
    }

    /**
     * The Long ids are turned into strings for the isIn filter. The result is keyed by ledger row
     * id.
     */
    suspend fun loadLedgerRows(ids: List<Long>): Map<Long, LedgerRow?> {
        if (ids.isEmpty()) return emptyMap()
        return try {
            val rows: List<LedgerRow> = requireClient()
                .from("gp_ledger")
                .select(columns = Columns.list("id", "amount", "reason")) { filter { isIn("id", ids.map(Long::toString)) } }
                .decodeList()
            rows.associateBy { it.id }
        } catch (e: Throwable) {
            emptyMap()
        }
    }

    /**
     * Stamps the current time as an ISO-8601 string from Instant.toString. Only the current user's
     * rows whose read_at is still null are changed, so rows already read keep their first time.
     */
    suspend fun markAllNotificationsRead() {
        requireClient().from("notifications").update({ set("read_at", Instant.now().toString()) }) { filter { eq("user_id", requireUserId()); exact("read_at", null) } }
    }

    /**
     * Changes only the current user's participant row for this conversation.
     */
    suspend fun markConversationRead(conversationId: String) {
        requireClient().from("conversation_participants").update({ set("last_read_at", Instant.now().toString()) }) { filter { eq("conversation_id", conversationId); eq("user_id", requireUserId()) } }
    }

    /**
     * The hidden_at lookup runs first, and the strict gt drops messages at or before that time.
     * Each query takes the newest rows and then reverses them into oldest-first order. With limit
     * 3 and messages t1..t5, the query returns t5, t4, t3 and the method returns t3, t4, t5.
     */
    suspend fun fetchMessages(conversationId: String, limit: Int): List<Message> {
        val hiddenAt = findParticipant(conversationId)
        // The first attempt asks for the kind, voice and recall columns as well.
        try {
            return requireClient()
                .from("messages")
                .select(columns = Columns.raw("id,conversation_id,sender_id,content,image_url,image_state,created_at,system_event,kind,voice_path,voice_duration_ms,voice_heard_at,recalled_at")) {
                filter { eq("conversation_id", conversationId); if (hiddenAt != null) gt("created_at", hiddenAt) }
                order("created_at", order = Order.DESCENDING)
                limit(limit.toLong())
            }.decodeList<Message>().reversed()
        } catch (e: CancellationException) {
            throw e
        } catch (e: Throwable) {
            // Retry below with a narrower column set.
        }
        // The second attempt drops kind, voice and recall columns but keeps system_event.
        try {
            return requireClient()
                .from("messages")
                .select(columns = Columns.raw("id,conversation_id,sender_id,content,image_url,image_state,created_at,system_event")) {
                filter { eq("conversation_id", conversationId); if (hiddenAt != null) gt("created_at", hiddenAt) }
                order("created_at", order = Order.DESCENDING)
                limit(limit.toLong())
            }.decodeList<Message>().reversed()
        } catch (e: CancellationException) {
            throw e
        } catch (e: Throwable) {
            // Retry below with the base columns only.
        }
        // The last attempt uses only the base columns and has no catch, so its error reaches the
        // caller.
        return requireClient()
            .from("messages")
            .select(columns = Columns.raw("id,conversation_id,sender_id,content,image_url,image_state,created_at")) {
            filter { eq("conversation_id", conversationId); if (hiddenAt != null) gt("created_at", hiddenAt) }
            order("created_at", order = Order.DESCENDING)
            limit(limit.toLong())
        }.decodeList<Message>().reversed()
    }

    /**
     * The 50 most recent visible messages, oldest first.
     */
    suspend fun fetchLatestMessages(conversationId: String): List<Message> = fetchMessages(conversationId, 50)

    /**
     * Notifications without a row are absent from the map. Any failure gives an empty map.
     */
    suspend fun loadNoticeExtras(ids: List<String>): Map<String?, NoticeExtra> {
        if (ids.isEmpty()) return emptyMap()
        return try {
            requireClient()
                .from("notifications")
                .select(columns = Columns.list("id", "growth_entry_id", "growth_notice", "growth_due_at")) { filter { isIn("id", ids) } }
                .decodeList<NoticeExtra>()
                .associateBy { it.id }
        } catch (e: Throwable) {
            emptyMap()
        }
    }

    /**
     * Embeds the actor profile through notifications_actor_id_fkey and the post, under the alias
     * post, through notifications_post_id_fkey. Rows come newest first up to limit, and errors
     * propagate.
     */
    suspend fun listNotifications(limit: Int): List<AppNotification> {
        return requireClient()
            .from("notifications")
            .select(columns = Columns.raw("id,type,actor_id,post_id,read_at,created_at,profiles!notifications_actor_id_fkey(id,username,avatar_url,bio,cover_url),post:posts!notifications_post_id_fkey(category_id,location_name,title)")) {
                filter { eq("user_id", requireUserId()) }
                order("created_at", order = Order.DESCENDING)
                limit(limit.toLong())
            }
            .decodeList()
    }

    /**
     * Unlike the id-based notification loaders, query failures here propagate to the caller.
     */
    suspend fun loadProfiles(actorIds: List<String>): Map<String?, Profile?> {
        if (actorIds.isEmpty()) return emptyMap()
        return requireClient()
            .from("profiles")
            .select(columns = Columns.list("id", "username", "avatar_url", "bio", "cover_url")) { filter { isIn("id", actorIds) } }
            .decodeList<Profile>()
            .associateBy { it.id }
    }

    /**
     * Unlike fetchMessages, this ignores hidden_at, uses a fixed limit of 20 and returns rows
     * newest first without reversing them.
     */
    suspend fun loadRecentMessages(conversationId: String): List<Message> {
        try {
            return requireClient()
                .from("messages")
                .select(columns = Columns.raw("id,conversation_id,sender_id,content,image_url,image_state,created_at,system_event,kind,voice_path,voice_duration_ms,voice_heard_at,recalled_at")) {
                filter { eq("conversation_id", conversationId) }
                order("created_at", order = Order.DESCENDING)
                limit(20)
            }.decodeList()
        } catch (e: CancellationException) {
            throw e
        } catch (e: Throwable) {
            // Retry below with a narrower column set.
        }
        try {
            return requireClient()
                .from("messages")
                .select(columns = Columns.raw("id,conversation_id,sender_id,content,image_url,image_state,created_at,system_event")) {
                filter { eq("conversation_id", conversationId) }
                order("created_at", order = Order.DESCENDING)
                limit(20)
            }.decodeList()
        } catch (e: CancellationException) {
            throw e
        } catch (e: Throwable) {
            // Retry below with the base columns only.
        }
        return requireClient()
            .from("messages")
            .select(columns = Columns.raw("id,conversation_id,sender_id,content,image_url,image_state,created_at")) {
            filter { eq("conversation_id", conversationId) }
            order("created_at", order = Order.DESCENDING)
            limit(20)
        }.decodeList()
    }

    /**
     * The sender is always the current user. requireUserId runs while the JSON is built, so a
     * signed-out user throws before any insert.
     */
    suspend fun sendMessage(conversationId: String, content: String) {
        requireClient().from("messages").insert(buildJsonObject { put("conversation_id", conversationId); put("sender_id", requireUserId()); put("content", content) })
    }

    /**
     * The content is set to an empty string and the picture travels only in image_url.
     */
    suspend fun sendImageMessage(conversationId: String, imageUrl: String) {
        requireClient().from("messages").insert(buildJsonObject { put("conversation_id", conversationId); put("sender_id", requireUserId()); put("content", ""); put("image_url", imageUrl) })
    }

}
