package com.evmevia.app.feature.chat

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.key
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
import com.evmevia.app.core.model.Profile
import com.evmevia.app.feature.call.CallRecord
import java.time.Instant
import unnamed.AudioPlayerController
import unnamed.CallItem
import unnamed.CallRecordsFlow
import unnamed.CallRepository
import unnamed.ChatMessageRow
import unnamed.ConversationStateCompanion
import unnamed.DisplayMode
import unnamed.MessageItem
import unnamed.MicAccess
import unnamed.RecorderHolder
import unnamed.ValueProvider
import unnamed.VoicePlayback
import unnamed.VoiceRecording
import unnamed.VoiceSendTask
import unnamed.beginRecording
import unnamed.ld2
import unnamed.od2
import unnamed.xk3
import unnamed.ChatRepository
import unnamed.ExpressionBuilder
import unnamed.RecallMessageCoroutine
import unnamed.Composer
import unnamed.MutableState
import unnamed.jf4
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import unnamed.getVoiceGateMessage
import com.evmevia.app.feature.voice.VoiceGate
import androidx.compose.runtime.MutableState as RealState

/** A chat avatar: the username's first letter ("#" for a group) in a circle of [size] dp (40 when left out: mask bit 4). */
fun avatar(username: String?, isGroup: Boolean, size: Int, composer: Composer, changed: Int, mask: Int) =
    composer.compose { Avatar(username, isGroup && mask and 2 == 0, if (mask and 4 != 0) 40 else size) }

/** The notification row's helpers under the name ChatUi: the avatar and how long ago a time was. */
object ChatUi {
    @JvmStatic fun avatar(username: String?, isGroup: Boolean, size: Int, composer: Composer, changed: Int, mask: Int) =
        com.evmevia.app.feature.chat.avatar(username, isGroup, size, composer, changed, mask)

    @JvmStatic fun formatTime(resources: android.content.res.Resources, time: String?): String =
        time?.let { runCatching { unnamed.BadgeRepository.formatRelativeTime(resources, java.time.Instant.parse(it)) }.getOrNull() }.orEmpty()
}

@Composable
private fun Avatar(username: String?, isGroup: Boolean, size: Int) {
    Box(Modifier.size(size.dp).background(MaterialTheme.colorScheme.secondaryContainer, CircleShape), contentAlignment = Alignment.Center) {
        Text(if (isGroup) "#" else username?.trim()?.firstOrNull()?.uppercase() ?: "?")
    }
}

/** ChatUi.formatTime under the name the conversation row calls. */
fun formatTimestamp(resources: android.content.res.Resources, time: String?): String = ChatUi.formatTime(resources, time)

/** A cut-off conversation's banner in place of its avatar: a grey circle of [size] dp with a bar across. */
fun cutOffBanner(size: Int, changed: Int, composer: Composer) = composer.compose {
    Box(Modifier.size(size.dp).background(androidx.compose.ui.graphics.Color.Gray, CircleShape), contentAlignment = Alignment.Center) { Text("—") }
}

/** A group-less, nameless avatar of [size] dp: the placeholder shown before a chat's peer is known. */
fun ChatPlaceholder(size: Int, changed: Int, composer: Composer) = avatar(null, false, size, composer, changed, 0)

/** Loads a conversation's latest messages, oldest first, into [state]; the chat screen and VoiceSendTask reload it so. */
suspend fun loadMessages(repository: ChatRepository, conversationId: String, state: jf4<Any?>) {
    state.value = repository.fetchLatestMessages(conversationId)
}

/**
 * An open conversation (reached from a row of the Messages tab): its messages and, in a direct
 * chat, the calls with the peer, oldest first, each drawn by ChatMessageRow; marked read on opening.
 * A long-press selects a message, and one's own voice message can then be recalled; the text box
 * sends a message and the list reloads.
 */
@Composable
fun ChatScreen(conversationId: String, onBack: () -> Unit) {
    val scope = rememberCoroutineScope()
    val messages = remember { MutableState(emptyList<Message>()) }
    val calls = remember { MutableState(emptyList<CallRecord>()) }
    val profiles = remember { MutableState(emptyMap<String?, Profile?>()) }
    val conversation = remember { MutableState(null) }
    val selected = remember { MutableState(null) }
    val heard = remember { MutableState(emptySet<String>()) }
    val revealed = remember { MutableState(emptySet<String>()) }
    val draft = remember { MutableState("") }
    val error = remember { MutableState(null) }
    val context = LocalContext.current
    val resources = context.resources
    val player = remember { AudioPlayerController(ExpressionBuilder(), SupabaseVoiceRepository, unnamed.CoroutineScope.of(scope)) }
    val me = ChatRepository.currentUserId()
    val recording = remember { VoiceRecording(RecorderHolder(context)) }
    val explainMic = remember { MutableState(false) }
    val showDelete = remember { MutableState(false) }
    val reportTarget = remember { MutableState(null) }
    val reporting = remember { MutableState(false) }
    val details = remember { MutableState("") }
    // A photo from the album or the camera (BadgeActionLauncher kind 2; the camera shot is capturePhoto's), uploaded and sent.
    val photo = remember { MutableState(null) }
    val sendPhoto = { uri: android.net.Uri? -> if (uri != null) scope.launch {
        runCatching { ChatRepository.sendImageMessage(conversationId, unnamed.ImageUploader.upload(context.contentResolver.openInputStream(uri)!!.use { it.readBytes() }, "chat").url) }
            .onSuccess { error.value = null; runCatching { loadMessages(ChatRepository, conversationId, messages) } }
            .onFailure { error.value = resources.getString(R.string.generic_error) }
    } }
    val pick = rememberLauncherForActivityResult(ActivityResultContracts.GetContent()) { sendPhoto(it) }
    val shoot = rememberLauncherForActivityResult(ActivityResultContracts.TakePicture()) { if (it) sendPhoto(photo.value as android.net.Uri?) }
    val camera = unnamed.PermissionLauncher { shoot.launch(android.net.Uri.parse(it[0])) }
    val askCamera = rememberLauncherForActivityResult(ActivityResultContracts.RequestPermission()) { if (it) capturePhoto(context, camera, photo) }
    val photoAction = { fromCamera: Boolean -> unnamed.BadgeActionLauncher(fromCamera, context, resources, unnamed.PermissionLauncher { askCamera.launch(it[0]) },
        unnamed.PermissionLauncher { pick.launch(it[0]) }, error, camera, photo).newValue() }
    val gate = remember { MutableState(null) }
    val rulesSeen = remember { MutableState(null) }
    val rulesShown = remember { MutableState(false) }
    // The voice rules notice: shown while my voice prefs say it was not seen yet.
    @Suppress("UNCHECKED_CAST")
    LaunchedEffect(Unit) { runCatching { (unnamed.MultiStepSuspendLambda(SupabaseVoiceRepository, rulesSeen as RealState<Boolean?>, rulesShown as RealState<Boolean>,
        kotlin.coroutines.Continuation(kotlin.coroutines.EmptyCoroutineContext) {}) as suspend (Any?) -> Any?)(unnamed.CoroutineScope.of(this)) } }
    val hiddenVoices = remember { MutableState(emptySet<String>()) }
    val loaded = remember(conversationId) { MutableState(false) }
    LaunchedEffect(conversationId) {
        // The chat-open loader: the conversation, messages, the read mark, the voice gate and the hidden voices.
        @Suppress("UNCHECKED_CAST")
        runCatching { unnamed.VideoCheckCoroutine().loadVoiceState(SupabaseVoiceRepository, conversationId, ChatRepository, conversation as RealState<unnamed.ConversationSummary?>,
            messages as RealState<List<Any?>>, MutableState(false) as RealState<Boolean>, gate as RealState<VoiceGate?>, hiddenVoices as RealState<Set<String>>) }
            .onFailure { error.value = resources.getString(R.string.generic_error) }
        loaded.value = true
        // The members' profiles from that conversation (TaskContinuation kind 1) and, in a direct chat, the calls with its peer.
        runCatching {
            (unnamed.TaskContinuation(conversation, profiles, null) as suspend kotlinx.coroutines.CoroutineScope.() -> Unit)(this)
            @Suppress("UNCHECKED_CAST")
            if (me != null) CallRecordsFlow(me, unnamed.CoroutineScope.of(scope), conversation as jf4<ConversationStateCompanion?>, CallRepository,
                calls as jf4<List<CallRecord>>).emit(Unit)
        }
    }
    // While the chat is open, the code's messages-changes channel (MultiStepSuspendLambda case 10, realtime) reloads the list on each change.
    LaunchedEffect(conversationId) {
        @Suppress("UNCHECKED_CAST")
        val changes = unnamed.MultiStepSuspendLambda(2, kotlin.coroutines.Continuation(kotlin.coroutines.EmptyCoroutineContext) {}) as suspend (Any?) -> Any?
        kotlinx.coroutines.flow.channelFlow<Any?> { changes(this) }.collect { runCatching { loadMessages(ChatRepository, conversationId, messages) } }
    }
    // Nothing is listed before the loader has asked which voices are hidden from me.
    @Suppress("UNCHECKED_CAST")
    val items = if (loaded.value != true) emptyList() else ((messages.value as List<Message>).map { it.createdAt to MessageItem(it) } +
        (calls.value as List<CallRecord>).map { it.createdAt to CallItem(it) }).sortedBy { it.first.orEmpty() }.map { it.second }
    val summary = conversation.value as ConversationStateCompanion?
    val peerProfile = summary?.profile
    // A call bubble's tap calls the peer back through the call start (MultiCaseLambda kind 17).
    val row = ChatMessageRow(items, me, unnamed.MultiCaseLambda(peerProfile, context, 17), summary, false,
        unnamed.CoroutineScope.of(scope), context, object : ld2 { override fun d() = Instant.now() }, resources, summary?.conversation?.isGroup() == true,
        MutableState(null), calls, peerProfile?.username, profiles, selected, DisplayMode.Normal, player, SupabaseVoiceRepository, true,
        heard, revealed, hiddenVoices, MutableState(null))
    Column(Modifier.fillMaxSize().padding(16.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
        Row(verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.spacedBy(8.dp)) {
            TextButton(onBack, Modifier.testTag("chat_back")) { Text("←") }
            // The header: the peer's avatar (SwitchLambda kind 4) and the chat's name.
            unnamed.SwitchLambda(summary, 4).invoke(Composer.wrap(currentComposer), 0)
            // A group's name and members against its cap (SubmissionRepository.fetchGroupChatInfo); a direct chat's peer.
            val group = if (summary?.conversation?.isGroup() != true) null else
                androidx.compose.runtime.produceState<unnamed.GroupChatInfo?>(null, conversationId) { value = runCatching { unnamed.SubmissionRepository.fetchGroupChatInfo(conversationId) }.getOrNull() }.value
            Text(group?.title ?: summary?.displayName().orEmpty(), Modifier.testTag("chat_title"))
            group?.let { Text(stringResource(R.string.grp_members, it.memberCount, it.memberCap), Modifier.testTag("chat_members")) }
        }
        // The messages scroll, and the list opens at (and follows) the newest.
        val list = rememberLazyListState()
        LaunchedEffect(items.size) { if (items.isNotEmpty()) list.scrollToItem(items.lastIndex) }
        LazyColumn(Modifier.weight(1f).testTag("chat_messages"), list, verticalArrangement = Arrangement.spacedBy(8.dp)) {
            items(items.size) { index -> row.s(ChatItemScope, index, Composer.wrap(currentComposer), 0) }
        }
        // A long-press selected a message: the message menu (TaskDispatcher kind 3: delete for a voice message,
        // the message as report target) offers Recall for one's own voice message and Report for someone else's.
        LaunchedEffect(selected.value) { (selected.value as Message?)?.let { unnamed.TaskDispatcher(it, showDelete, reportTarget, 3).d() } }
        (selected.value as Message?)?.takeIf { it.senderId != me }?.let {
            TextButton({ selected.value = null; reporting.value = true }, Modifier.testTag("chat_report")) { Text(stringResource(R.string.report)) }
        }
        if (reporting.value == true) (reportTarget.value as unnamed.ConversationPair?)?.let { reported ->
            OutlinedTextField(details.value as String, { details.value = it }, Modifier.fillMaxWidth().testTag("report_details"), label = { Text(stringResource(R.string.report_detail_hint)) })
            Button({ unnamed.ActionLauncher(details, unnamed.CoroutineScope.of(scope), unnamed.ValueConsumer { error.value = it; Unit },
                ValueProvider { reporting.value = false; Unit }, unnamed.SupabaseAppRepository2, reported.first as unnamed.ReportTarget, reported.second as String,
                resources).newValue() }, Modifier.testTag("report_send")) { Text(stringResource(R.string.send)) }
        }
        (selected.value as Message?)?.takeIf { it.senderId == me && showDelete.value == true && !it.isRecalled() }?.let { message ->
            TextButton({
                selected.value = null
                @Suppress("UNCHECKED_CAST")
                val recall = RecallMessageCoroutine(SupabaseVoiceRepository, message, player, ChatRepository, conversationId,
                    messages as jf4<List<Message>>, resources, error as jf4<String>)
                scope.launch { recall(this) }
            }, Modifier.testTag("chat_recall")) { Text(stringResource(R.string.chat_recall)) }
        }
        (error.value as String?)?.let { Text(it) }
        if (rulesShown.value == true) Row(verticalAlignment = Alignment.CenterVertically) {
            Text(stringResource(R.string.vc_rules), Modifier.weight(1f))
            TextButton({ unnamed.dismissRules(scope, rulesShown, explainMic, SupabaseVoiceRepository) }, Modifier.testTag("chat_rules_ok")) { Text(stringResource(R.string.close)) }
        }
        // Not yet asked: the explanation, and OK asks for the microphone (MicAccess.request, as RecordingStartAction's AskAgain does).
        if (explainMic.value == true) Row(verticalAlignment = Alignment.CenterVertically) {
            Text(stringResource(R.string.chat_mic_explain), Modifier.weight(1f))
            TextButton({ explainMic.value = false; MicAccess(context).request(unnamed.RequestCallback(15)) }, Modifier.testTag("chat_mic_allow")) {
                Text(stringResource(android.R.string.ok))
            }
        }
        (gate.value as VoiceGate?)?.let { unnamed.SupabaseAppRepository.getVoiceGateMessage(resources, it) }?.let { Text(it) }
        Row(verticalAlignment = Alignment.CenterVertically) {
            // The voice button records and, tapped again, sends the recording.
            TextButton({
                if (recording.recording.value == true) recording.stop()?.let { (bytes, millis) ->
                    val send = VoiceSendTask(SupabaseVoiceRepository, bytes, conversationId, me.orEmpty(), millis, ValueProvider { null }, ChatRepository,
                        messages, unnamed.CoroutineScope.of(scope), MutableState(null), MutableState(null), resources, gate, error)
                    scope.launch { send.run() }
                } else beginRecording(MicAccess(context), VoicePlayback(player), recording, explainMic)
            }, Modifier.testTag("chat_mic")) { Text(stringResource(if (recording.recording.value == true) R.string.chat_voice_send else R.string.chat_voice)) }
            TextButton({ photoAction(true) }, Modifier.testTag("chat_take_photo")) { Text(stringResource(R.string.chat_take_photo)) }
            TextButton({ photoAction(false) }, Modifier.testTag("chat_from_album")) { Text(stringResource(R.string.chat_from_album)) }
        }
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

/** The item scope the message rows are drawn in (a plain column here). */
object ChatItemScope : xk3

/** [loadMessages] for a state typed as a message list (RecallMessageCoroutine). */
@Suppress("UNCHECKED_CAST")
suspend fun refreshMessages(repository: ChatRepository, conversationId: String, state: jf4<List<Message>>) =
    loadMessages(repository, conversationId, state as jf4<Any?>)

/**
 * The name a message's sender is shown under: in a group the sender's profile name (or "deleted
 * user" without one); in a one-to-one chat [selfName], the name the chat is shown under.
 */
@Suppress("UNCHECKED_CAST")
fun resolveSenderName(isGroup: Boolean, resources: android.content.res.Resources, selfName: String?, profiles: jf4<Any?>, message: Message): String =
    if (!isGroup) selfName.orEmpty()
    else (profiles.value as Map<String?, com.evmevia.app.core.model.Profile?>)[message.senderId]?.name ?: resources.getString(R.string.deleted_user)

/** The avatar under the message row's name. */
fun Avatar(username: String?, isGroup: Boolean, size: Int, composer: Composer, changed: Int, mask: Int) = avatar(username, isGroup, size, composer, changed, mask)

/** An empty avatar circle (a removed member). */
fun AvatarPlaceholder(size: Int, changed: Int, composer: Composer) = composer.compose {
    Box(Modifier.size(size.dp).background(MaterialTheme.colorScheme.surfaceVariant, CircleShape))
}

/**
 * The in-app notifications: loaded with their growth, badge and interest lines and all marked
 * read on opening (RecallMessageCoroutine kind 1). Each row is the item lambda,
 * NotificationItemContent: kind 0 puts it in a swipe-to-dismiss box (a dismissed row leaves the
 * list), kind 1 draws it; a tap opens the notice's post, or else its actor's page on the Me tab (ProfileNav, as a follow
 * push does; the list closes); an interest notice runs [onDecision] when given, a growth or badge notice closes the list (their
 * pages are on the Me tab, which this list does not reach).
 */
@Composable
fun NotificationsScreen(onDecision: od2? = null, onBack: () -> Unit) {
    val notifications = remember { MutableState(emptyList<AppNotification>()) }
    val growth = remember { MutableState(emptyMap<String, Any>()) }
    val badgeNotes = remember { MutableState(emptyMap<String, Any>()) }
    val decisions = remember { MutableState(emptyMap<String, Any>()) }
    val dismissed = remember { MutableState(emptySet<String>()) }
    val openPost = remember { androidx.compose.runtime.mutableStateOf<String?>(null) }
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    LaunchedEffect(Unit) {
        @Suppress("UNCHECKED_CAST")
        RecallMessageCoroutine(context.resources, ChatRepository, unnamed.MultiKindPolicy.KIND_0, notifications as jf4<List<AppNotification>>, growth as jf4<Map<String, Any>>,
            badgeNotes as jf4<Map<String, Any>>, decisions as jf4<Map<String, Any>>)(this)
    }
    openPost.value?.let { id -> return unnamed.PostScreen(id, Modifier.fillMaxSize()) { openPost.value = null } }
    @Suppress("UNCHECKED_CAST")
    val shown = (notifications.value as List<AppNotification>).filterNot { it.id in (dismissed.value as Set<String>) }
    val close = object : unnamed.ProfileEditor { override fun invoke() = onBack() }
    val onClick = object : unnamed.OnReportSubmitted {
        override fun invoke(p1: Any?) {
            val notice = p1 as AppNotification
            notice.postId?.let { openPost.value = it } ?: notice.actorId?.let { unnamed.ProfileNav.viewing.value = it; onBack() }
        }
    }
    // An interest decision opens its page on the Me tab (the shell hands DispatchingLambda kind 16), else the list closes.
    val onAction = object : unnamed.OnReportSubmitted { override fun invoke(p1: Any?) = onDecision?.invoke(p1) ?: onBack() }
    val row = unnamed.NotificationItemContent(shown, close, close, onClick, onAction, decisions, badgeNotes, context.resources, growth)
    val content = object : unnamed.ContentLambda {
        override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? = row.invoke(NoticeItemScope, shown.indexOf(p1), p2, 0)
    }
    val item = unnamed.NotificationItemContent(shown, unnamed.SupabaseAppRepository.KIND_2, unnamed.CoroutineScope.of(scope), dismissed, content, onClick, context, onAction, badgeNotes)
    Column(Modifier.fillMaxSize().padding(16.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
        TextButton(onBack, Modifier.testTag("notifications_back")) { Text("←") }
        for (index in shown.indices) key(shown[index].id) { item.invoke(NoticeItemScope, index, Composer.wrap(currentComposer), 0) }
    }
}

/** The item scope the notification rows are drawn in (a plain column here). */
private object NoticeItemScope : unnamed.ItemScope { override val real: Any get() = this }

/**
 * The chat's camera shot (BadgeActionLauncher kind 2, with the camera permission): a new file under
 * the cache's `chat` folder, its content Uri (the app's FileProvider) in [photo], and [camera] asked to fill it (its input: the Uri).
 */
fun capturePhoto(context: android.content.Context, camera: unnamed.PermissionLauncher, photo: unnamed.jf4<Any?>) {
    val file = java.io.File(context.cacheDir, "chat/photo_${System.currentTimeMillis()}.jpg").apply { parentFile?.mkdirs() }
    val uri = androidx.core.content.FileProvider.getUriForFile(context, context.packageName + ".files", file)
    photo.value = uri
    camera.launch(arrayOf(uri.toString()))
}
