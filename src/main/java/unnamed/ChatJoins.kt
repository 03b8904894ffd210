package unnamed

import android.content.res.Resources
import com.evmevia.app.feature.chat.AppNotification
import com.evmevia.app.feature.chat.Message
import com.evmevia.app.feature.voice.SupabaseVoiceRepository
import com.evmevia.app.feature.voice.VoiceGate

// Names the chat's voice code (VoiceSendTask) uses for members that stand under other names.

/** The server's details of a mapped error (the text a blocked content carries). */
val ApiError.details: String? get() = (this as? ContentBlocked)?.details

/** A request the server refused (RLS / 403): the voice message can't be sent here. */
typealias RejectedError = Forbidden

/** SupabaseAppRepository.voiceGateMessage under the name VoiceSendTask calls. */
fun SupabaseAppRepository.Companion.getVoiceGateMessage(resources: Resources, gate: VoiceGate): String? = voiceGateMessage(resources, gate)

/** Reloads the voice preferences (mutual-only, rules seen) once a voice message went out. */
suspend fun refreshVoiceState(voices: VoiceController, prefsState: jf4<Any?>, countState: jf4<Any?>) {
    runCatching { (voices as SupabaseVoiceRepository).fetchVoicePrefs() }.onSuccess { prefsState.value = it }
}

/** ErrorMapper.fromThrowable under the name RecallMessageCoroutine calls. */
fun ApiError.Companion.fromThrowable(e: Throwable): ApiError = ErrorMapper.fromThrowable(e)

/** The mapped error that carries the server's details. */
typealias DetailedApiError = ContentBlocked

val Message.messageId: String get() = id

val AppNotification.notificationId: String get() = id

/** The badge notes of these notifications (ChatRepository.loadBadgeNotes), keyed by notification id. */
@Suppress("UNCHECKED_CAST")
suspend fun ChatRepository.fetchBadges(ids: List<String>): Map<String, Any> = loadBadgeNotes(ids) as Map<String, Any>

/** The notification types of badge events (as BadgePromos.isBadgeEventName tells them). */
fun isBadgeEventName(type: String?): Boolean = type == "badge_earned" || type == "badge_changed" || type == "badge_restored"

/** InterestRepository.fetchPostsByIds for the one key RecallMessageCoroutine holds. */
suspend fun InterestRepository.fetchPostsByIds(key: String) = fetchPostsByIds(listOf(key))

/** Told when a Google sign-in went through. */
fun interface SignInListener {
    fun onSignedIn()
}

/** The analytics instance under the name the sign-in code calls. */
fun Analytics.Companion.current(): Analytics = AnalyticsProvider.instance()

/** The sign-in method the next app open reports (the pending login). */
var Analytics.provider: String?
    get() = pendingLogin
    set(value) { pendingLogin = value }

/** A conversation's latest messages, oldest first, under the name the chat-open loader (loadVoiceState) calls. */
suspend fun ChatRepository.loadMessages(conversationId: String): List<Message> = fetchLatestMessages(conversationId)

/** markConversationRead under the name the chat-open loader calls. */
suspend fun ChatRepository.markRead(conversationId: String) = markConversationRead(conversationId)
