package unnamed

import androidx.compose.runtime.MutableState
import com.evmevia.app.feature.chat.AppNotification

/**
 * Dismisses one queued notification id (the handler [collectChatFlow] launches): on success the id joins [selected]
 * and its notification leaves [list]; a failure leaves both as they were.
 */
internal suspend fun handleQueuedItem(id: String, repository: SupabaseAppRepository, selected: MutableState<Set<String>>, list: MutableState<List<AppNotification>>) {
    if (runCatching { repository.setDismissed(id, true) }.isFailure) return
    selected.value += id
    list.value = list.value.filterNot { it.id == id }
}
