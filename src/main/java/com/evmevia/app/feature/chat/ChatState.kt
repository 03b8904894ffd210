package com.evmevia.app.feature.chat

import android.content.Context
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.coroutineScope
import unnamed.ConversationStateLoader
import unnamed.SupabaseAppRepository

/** The shell's unread-chats counter: the conversations (ConversationStateLoader) that are unread and not muted. */
suspend fun loadChatState(repository: SupabaseAppRepository, context: Context, unreadChats: MutableState<Int>, loading: MutableState<Boolean>) {
    loading.value = true
    runCatching { coroutineScope { ConversationStateLoader(this)() } }.onSuccess { list -> unreadChats.value = list.count { it.unread && !it.muted } }
    loading.value = false
}
