/*
 * Runs one of five coroutine effects: recalling a voice message, loading notifications with
 * derived maps, creating a sign-in session, loading three per-recipient collections, or submitting
 * a crowd-keep selection and reloading posts. Each secondary constructor fixes a case index and
 * places its arguments in the slots in declaration order. invoke casts the slots back and passes
 * them to one private case method. That method reports its results only by writing the value of
 * the holders it was given. The slot each constructor fills must match the slot invoke casts for
 * that case, or invoke throws a ClassCastException.
 */
package unnamed

import android.content.res.Resources
import com.evmevia.app.R
import com.evmevia.app.feature.chat.AppNotification
import com.evmevia.app.feature.chat.ChatNoticeFormatter
import com.evmevia.app.feature.chat.Message
import com.evmevia.app.feature.chat.refreshMessages
import com.evmevia.app.feature.voice.SupabaseVoiceRepository
import kotlinx.coroutines.CoroutineScope

// Runs one of several effects, picked by caseIndex; the captured values sit in the slots.
class RecallMessageCoroutine private constructor(
  private val caseIndex: Int,
  private var s0: Any? = null,
  private var s1: Any? = null,
  private var s2: Any? = null,
  private var s3: Any? = null,
  private var s4: Any? = null,
  private var s5: Any? = null,
  private var s6: Any? = null,
  private var s7: Any? = null,
) : suspend (CoroutineScope) -> Unit {

  /**
   * Case 0 fills all eight slots, s0 through s7, in parameter order.
   */
  constructor(
    voice: VoiceController,
    message: Message,
    player: AudioPlayerController,
    chatRepo: ChatRepository,
    messageText: String,
    messages: jf4<List<Message>>,
    resources: Resources,
    status: jf4<String>,
  ) : this(0, voice, message, player, chatRepo, messageText, messages, resources, status)

  /**
   * Case 1 fills s0 through s6, and s7 stays null.
   */
  constructor(
    resources: Resources,
    repo: ChatRepository,
    recallAllowed: MultiKindPolicy?,
    notifications: jf4<List<AppNotification>>,
    byId: jf4<Map<String, Any>>,
    tiers: jf4<Map<String, Any>>,
    visible: jf4<Map<String, Any>>,
  ) : this(1, resources, repo, recallAllowed, notifications, byId, tiers, visible)

  /**
   * Case 2 fills s0 through s5, so resources lands in s4 and ageGate in s3.
   */
  constructor(
    auth: AuthRepository,
    errorFlag: jf4<Boolean>,
    onDone: SignInListener,
    ageGate: AgeGate,
    resources: Resources,
    result: jf4<String?>,
  ) : this(2, auth, errorFlag, onDone, ageGate, resources, result)

  /**
   * Case 3 stores the three loaders in s1, s3 and s5, and their target holders in s2, s4 and s6.
   */
  constructor(
    recipient: String?,
    filter: suspend (String) -> Set<String>,
    options: jf4<Set<String>>,
    recentFilter: suspend (String) -> Set<String>,
    hidden: jf4<Set<String>>,
    listLoader: suspend (String) -> List<Any?>,
    extra: jf4<List<Any?>>,
  ) : this(3, recipient, filter, options, recentFilter, hidden, listLoader, extra)

  /**
   * Case 4 needs all eight slots, with counter in s7.
   */
  constructor(
    submissions: SubmissionRepository,
    sessionId: String,
    ids: List<String>,
    selection: jf4<Any?>,
    interests: InterestRepository,
    postKey: String,
    target: jf4<List<Any?>>,
    counter: iu4,
  ) : this(4, submissions, sessionId, ids, selection, interests, postKey, target, counter)

  @Suppress("UNCHECKED_CAST")
  override suspend fun invoke(scope: CoroutineScope) {
    // The primary constructor is private, so caseIndex is always 0 to 4, and index 4 reaches the
    // else branch.
    when (caseIndex) {
      0 -> recallMessageCase(
        s0 as VoiceController,
        s1 as Message,
        s2 as AudioPlayerController,
        s3 as ChatRepository,
        s4 as String,
        s5 as jf4<List<Message>>,
        s6 as Resources,
        s7 as jf4<String>,
      )
      1 -> notificationsCase(
        s0 as Resources,
        s1 as ChatRepository,
        s2 as MultiKindPolicy?,
        s3 as jf4<List<AppNotification>>,
        s4 as jf4<Map<String, Any>>,
        s5 as jf4<Map<String, Any>>,
        s6 as jf4<Map<String, Any>>,
      )
      // The argument order here differs from the slot order. Each cast names the slot the
      // constructor filled, for example resources, the fifth parameter, comes from s4.
      2 -> signInCase(
        s4 as Resources,
        s0 as AuthRepository,
        s3 as AgeGate,
        s1 as jf4<Boolean>,
        s5 as jf4<String?>,
        s2 as SignInListener,
      )
      3 -> groupsCase(
        s0 as String?,
        s2 as jf4<Set<String>>,
        s6 as jf4<List<Any?>>,
        s4 as jf4<Set<String>>,
        s1 as suspend (String) -> Set<String>,
        s3 as suspend (String) -> Set<String>,
        s5 as suspend (String) -> List<Any?>,
      )
      else -> submitCase(
        s0 as SubmissionRepository,
        s4 as InterestRepository,
        s2 as List<String>,
        s6 as jf4<List<Any?>>,
        s1 as String,
        s7 as iu4,
        s5 as String,
        s3 as jf4<Any?>,
      )
    }
  }

  private suspend fun recallMessageCase(
    voice: VoiceController,
    message: Message,
    player: AudioPlayerController,
    chatRepo: ChatRepository,
    messageText: String,
    messages: jf4<List<Message>>,
    resources: Resources,
    status: jf4<String>,
  ) {
    val messageId = message.messageId
    // The cast sits inside runCatching, so a voice object of another type is handled as an
    // ordinary recall failure.
    val result = runCatching { (voice as SupabaseVoiceRepository).recallMessage(messageId) }
    if (result.isSuccess) {
      // Stop playback when the recalled message is the one currently playing.
      if (player.currentMessageId() == messageId) {
        player.releasePlayer()
      }
      // The message list is refreshed only after a successful recall, and the status text is left
      // as it was.
      refreshMessages(chatRepo, messageText, messages)
    }
    // On success there is no exception, so the method returns here.
    val error = result.exceptionOrNull() ?: return
    val msg = error.message ?: ""
    val apiError = ApiError.fromThrowable(error)
    val details = if (apiError is DetailedApiError) apiError.details else ""
    // Both parts join with a space. A null message and details of "recall_window_passed" give "
    // recall_window_passed", which still matches the case-sensitive check below.
    val detail = "$msg $details"
    val resId = if (detail.contains("recall_window_passed", ignoreCase = false)) {
      R.string.rc_window
    } else {
      R.string.rc_failed
    }
    status.value = resources.getString(resId)
  }

  private suspend fun notificationsCase(
    resources: Resources,
    repo: ChatRepository,
    recallAllowed: MultiKindPolicy?,
    notifications: jf4<List<AppNotification>>,
    byId: jf4<Map<String, Any>>,
    tiers: jf4<Map<String, Any>>,
    visible: jf4<Map<String, Any>>,
  ) {
    // If loading fails, the list becomes empty and every step below but the last still runs on it.
    val loaded = runCatching { repo.listNotifications(50) }
    // The three maps below are built from the holder's new value, not from the raw result.
    notifications.value = loaded.getOrDefault(emptyList())
    byId.value = ChatNoticeFormatter.buildGrowthLines(resources, notifications.value, repo)
    // Only the ids of notifications whose type passes isBadgeEventName are sent to fetchBadges.
    // Any failure leaves an empty map.
    tiers.value = runCatching {
      val filtered = notifications.value.filter { isBadgeEventName(it.type) }
      val ids = filtered.map { it.notificationId }
      repo.fetchBadges(ids)
    }.getOrDefault(emptyMap())
    // With no policy, visible keeps its previous value.
    if (recallAllowed != null) {
      visible.value = ChatNoticeFormatter.buildInterestLines(notifications.value, repo, recallAllowed)
    }
    // Runs only when loading succeeded, and its own failure is ignored.
    if (loaded.isSuccess) {
      runCatching { repo.markAllNotificationsRead() }
    }
  }

  private suspend fun signInCase(
    resources: Resources,
    auth: AuthRepository,
    ageGate: AgeGate,
    errorFlag: jf4<Boolean>,
    result: jf4<String?>,
    onDone: SignInListener,
  ) {
    val outcome = auth.createSession()
    // The error flag is cleared before the outcome is checked, on both the success and the failure
    // path.
    errorFlag.value = false
    if (outcome.isSuccess) {
      // Success sets the provider and then calls the listener. exceptionOrNull then returns null
      // and the method ends.
      Analytics.current().provider = "google"
      onDone.onSignedIn()
    }
    val failure = outcome.exceptionOrNull() ?: return
    // Only the Age kind goes on to the age gate path. Every other kind sets a message and returns.
    if (authErrorKindOf(failure) != AuthErrorKind.Age) {
      val kind = authErrorKindOf(failure)
      // Kinds at ordinals 4 and 5 get fixed handling; the rest use their own message.
      val messageRes = when (kind.ordinal) {
        4 -> R.string.google_failed
        // A null resource sets result to null, so no message is shown for this kind.
        5 -> null
        else -> messageResOf(kind)
      }
      result.value = messageRes?.let { resources.getString(it) }
      return
    }
    // The age message is built after this call, from the same ageGate.
    ageGate.waitTwoHours()
    result.value = AgeMessages.getAgeBlockedMessage(ageGate, resources)
  }

  private suspend fun groupsCase(
    recipient: String?,
    options: jf4<Set<String>>,
    extra: jf4<List<Any?>>,
    hidden: jf4<Set<String>>,
    filter: suspend (String) -> Set<String>,
    recentFilter: suspend (String) -> Set<String>,
    listLoader: suspend (String) -> List<Any?>,
  ) {
    // A null recipient leaves all three holders unchanged.
    if (recipient == null) return
    // Each loader is wrapped on its own. One failing sets only its own holder to empty, and the
    // later loaders still run.
    options.value = runCatching { filter(recipient) }.getOrDefault(emptySet())
    hidden.value = runCatching { recentFilter(recipient) }.getOrDefault(emptySet())
    extra.value = runCatching { listLoader(recipient) }.getOrDefault(emptyList())
  }

  private suspend fun submitCase(
    submissions: SubmissionRepository,
    interests: InterestRepository,
    ids: List<String>,
    target: jf4<List<Any?>>,
    sessionId: String,
    counter: iu4,
    postKey: String,
    selection: jf4<Any?>,
  ) {
    // A failed submit is ignored, and the selection is still cleared and the posts reloaded.
    runCatching { submissions.setCrowdKeep(sessionId, ids) }
    selection.value = null
    // On failure the current list is kept.
    target.value = runCatching { interests.fetchPostsByIds(postKey) }.getOrDefault(target.value)
    // The counter is written through g with one more than f returns, and this runs whether or not
    // the steps above succeeded.
    counter.g(counter.f() + 1)
  }
}
