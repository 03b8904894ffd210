package unnamed

import com.evmevia.app.feature.chat.Conversation
import com.evmevia.app.feature.chat.Message
import com.evmevia.app.feature.chat.Participant
import io.github.jan.supabase.postgrest.from
import io.github.jan.supabase.postgrest.query.Columns

// The inbox queries ConversationStateLoader calls (defined nowhere in the tree).

/** The conversations rows with these ids (the columns ChatRepository.loadConversation reads). */
suspend fun loadConversations(ids: List<String>): List<Conversation> = ChatRepository.requireClient().from("conversations")
    .select(Columns.list("id", "type", "name", "avatar_url", "created_by", "created_at", "updated_at", "has_deleted_member")) { filter { isIn("id", ids) } }
    .decodeList()

/** Every member of these conversations. */
suspend fun loadConversationMembers(ids: List<String>): List<Participant> = ChatRepository.requireClient().from("conversation_participants")
    .select(Columns.list("conversation_id", "user_id", "last_read_at")) { filter { isIn("conversation_id", ids) } }
    .decodeList()

/** A conversation's latest messages, newest first. */
suspend fun loadMessages(conversationId: String): List<Message> = ChatRepository.loadRecentMessages(conversationId)
