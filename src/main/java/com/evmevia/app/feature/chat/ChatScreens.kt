package com.evmevia.app.feature.chat

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.evmevia.app.R
import kotlinx.coroutines.launch
import com.evmevia.app.feature.voice.SupabaseVoiceRepository
import unnamed.AudioPlayerController
import unnamed.ChatRepository
import unnamed.ExpressionBuilder
import unnamed.RecallMessageCoroutine
import unnamed.Composer
import unnamed.MutableState
import unnamed.jf4

/** A chat avatar: the username's first letter ("#" for a group) in a circle of [size] dp (40 when left out: mask bit 4). */
fun avatar(username: String?, isGroup: Boolean, size: Int, composer: Composer, changed: Int, mask: Int) =
    composer.compose { Avatar(username, isGroup && mask and 2 == 0, if (mask and 4 != 0) 40 else size) }

@Composable
private fun Avatar(username: String?, isGroup: Boolean, size: Int) {
    Box(Modifier.size(size.dp).background(MaterialTheme.colorScheme.secondaryContainer, CircleShape), contentAlignment = Alignment.Center) {
        Text(if (isGroup) "#" else username?.trim()?.firstOrNull()?.uppercase() ?: "?")
    }
}

/** A group-less, nameless avatar of [size] dp: the placeholder shown before a chat's peer is known. */
fun ChatPlaceholder(size: Int, changed: Int, composer: Composer) = avatar(null, false, size, composer, changed, 0)

/** Loads a conversation's latest messages, oldest first, into [state]; the chat screen and VoiceSendTask reload it so. */
suspend fun loadMessages(repository: ChatRepository, conversationId: String, state: jf4<Any?>) {
    state.value = repository.fetchLatestMessages(conversationId)
}

/**
 * An open conversation (reached from a row of the Messages tab): its messages oldest first, marked
 * read on opening; the text box sends a message and the list reloads.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun ChatScreen(conversationId: String, onBack: () -> Unit) {
    val scope = rememberCoroutineScope()
    val messages = remember { MutableState(emptyList<Message>()) }
    val draft = remember { MutableState("") }
    val error = remember { MutableState(null) }
    val menuFor = remember { MutableState(null) }
    val player = remember { AudioPlayerController(ExpressionBuilder(), SupabaseVoiceRepository, unnamed.CoroutineScope.of(scope)) }
    val resources = LocalContext.current.resources
    LaunchedEffect(conversationId) {
        runCatching { loadMessages(ChatRepository, conversationId, messages) }
        runCatching { ChatRepository.markConversationRead(conversationId) }
    }
    Column(Modifier.fillMaxSize().padding(16.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
        TextButton(onBack, Modifier.testTag("chat_back")) { Text("←") }
        Column(Modifier.weight(1f), verticalArrangement = Arrangement.spacedBy(8.dp)) {
            @Suppress("UNCHECKED_CAST")
            for (message in messages.value as List<Message>) {
                val mine = message.senderId == ChatRepository.currentUserId()
                val text = if (message.isRecalled()) stringResource(if (mine) R.string.rc_you else R.string.rc_them) else message.content.orEmpty()
                Text(text, Modifier.testTag("msg_" + message.id).combinedClickable(onLongClick = { menuFor.value = message }) {})
                // A long-press offers the recall of one's own voice message (F5).
                if (menuFor.value == message && mine && message.kind == "voice" && !message.isRecalled()) TextButton({
                    menuFor.value = null
                    @Suppress("UNCHECKED_CAST")
                    val recall = RecallMessageCoroutine(SupabaseVoiceRepository, message, player, ChatRepository, conversationId,
                        messages as jf4<List<Message>>, resources, error as jf4<String>)
                    scope.launch { recall(this) }
                }, Modifier.testTag("chat_recall")) { Text(stringResource(R.string.chat_recall)) }
            }
        }
        (error.value as String?)?.let { Text(it) }
        Row(verticalAlignment = Alignment.CenterVertically) {
            OutlinedTextField(draft.value as String, { draft.value = it }, Modifier.weight(1f).testTag("chat_input"))
            Button({
                val text = (draft.value as String).trim()
                if (text.isNotEmpty()) scope.launch {
                    runCatching { ChatRepository.sendMessage(conversationId, text) }
                        .onSuccess { draft.value = ""; error.value = null; runCatching { loadMessages(ChatRepository, conversationId, messages) } }
                        .onFailure { error.value = resources.getString(R.string.generic_error) }
                }
            }, Modifier.testTag("chat_send")) { Text(stringResource(R.string.chat_send)) }
        }
    }
}

/** [loadMessages] for a state typed as a message list (RecallMessageCoroutine). */
@Suppress("UNCHECKED_CAST")
suspend fun refreshMessages(repository: ChatRepository, conversationId: String, state: jf4<List<Message>>) =
    loadMessages(repository, conversationId, state as jf4<Any?>)
