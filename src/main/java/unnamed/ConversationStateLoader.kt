/*
 * Builds the signed-in user's list of conversation summaries. It first reads the user's
 * participant rows, then loads conversations, members and each conversation's messages
 * concurrently in the injected scope. It then loads profiles for the other members and picks each
 * conversation's first message and first non-deleted message. All of these go to
 * ConversationSummaries.buildConversationSummaries.
 */
package unnamed

import com.evmevia.app.feature.chat.Participant
import io.github.jan.supabase.SupabaseClient
import io.github.jan.supabase.auth.auth
import io.github.jan.supabase.postgrest.from
import io.github.jan.supabase.postgrest.query.Columns
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll

class ConversationStateLoader(
    private val scope: CoroutineScope,
) {
    suspend operator fun invoke(): List<ConversationSummary> {
        // If there is no client or no current user, this throws
        // IllegalStateException("signed_out") before any query runs.
        val uid = SupabaseClientProvider.get()?.auth?.currentUserOrNull()?.id
            ?: error("signed_out")
        // The first query also asks for pinned_at and hidden_at. Any non-cancellation failure
        // falls back to the base columns, and a failure there propagates.
        val participants = runCatching {
            val client = SupabaseClientProvider.get()
                ?: throw IllegalStateException("not_configured")
            fetchParticipants(client, uid, "conversation_id,user_id,last_read_at,pinned_at,hidden_at")
        }.getOrElse { e ->
            if (e is CancellationException) throw e
            // Retry with the base columns only
            val client = SupabaseClientProvider.get() ?: error("not_configured")
            fetchParticipants(client, uid, "conversation_id,user_id,last_read_at")
        }
        val participantIds = participants.map { it.conversationId }
        // Returns early when the user has no rows, so no concurrent loads start with an empty id
        // list.
        if (participantIds.isEmpty()) return emptyList()
        // The deferreds run concurrently, and awaiting each one below rethrows its failure.
        val conversationsDeferred = scope.async { loadConversations(participantIds) }
        val membersDeferred = scope.async { loadConversationMembers(participantIds) }
        // Starts one message load per conversation, so three conversations start three concurrent
        // loads.
        val unreadDeferred = participantIds.map { id ->
            scope.async { id to loadMessages(id) }
        }
        val messagesByConversation = unreadDeferred.awaitAll().toMap()
        val members = membersDeferred.await()
        // Profiles cover only other users, and distinct ensures that someone who shares several
        // conversations is requested once.
        val convList = members.map { it.userId }.filter { it != uid }.distinct()
        val profiles = ChatRepository.loadProfiles(convList)
        val conversations = conversationsDeferred.await()
        // Keeps each list's first element, and conversations whose message list is empty get no
        // entry.
        val lastMessages = messagesByConversation.mapNotNull { (key, messages) ->
            messages.firstOrNull()?.let { key to it }
        }.toMap()
        // First message per conversation that is not deleted
        val lastVisibleMessages = messagesByConversation.mapNotNull { (key, messages) ->
            messages.firstOrNull { !it.isDeleted }?.let { key to it }
        }.toMap()
        return ConversationSummaries.buildConversationSummaries(
            uid,
            participants,
            conversations,
            members,
            lastMessages,
            profiles,
            lastVisibleMessages
        )
    }
    private suspend fun fetchParticipants(client: SupabaseClient, uid: String, columns: String): List<Participant> {
        return client.from("conversation_participants").select(
            Columns.raw(
                columns
            )
        ) {
            filter { eq("user_id", uid) }
        }.decodeList<Participant>()
    }
}
