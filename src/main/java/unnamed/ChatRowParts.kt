package unnamed

import android.app.Activity
import android.content.Context
import android.content.res.Resources
import android.media.MediaPlayer
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.ui.Modifier as RealModifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.evmevia.app.feature.call.CallRecord
import com.evmevia.app.feature.chat.Message
import com.evmevia.app.feature.voice.SupabaseVoiceRepository
import kotlinx.coroutines.launch

// The chat's message-row pieces (ChatMessageRow): list entries, colours, press handlers and the
// voice bubble.

/** How the chat shows the other side: CutOff (a member was removed) hides their avatars. */
enum class DisplayMode {
    Normal, CutOff;

    /** A cut-off conversation has ended: CallRecordsFlow loads no calls for it. */
    fun isEnded() = this == CutOff
}

/** An entry of the chat's list: a message or a call with the peer. */
sealed class ChatListItem

class MessageItem(@JvmField val message: Message) : ChatListItem()

class CallItem(@JvmField val callRecord: CallRecord) : ChatListItem()

/** The chat's colours (packed Compose colours). */
object ChatColors {
    @JvmField val muted: Long = Color(0xFF8A8A8E).value.toLong()
    @JvmField val primary: Long = Color(0xFF3D5AFE).value.toLong()
    @JvmField val surface: Long = Color(0xFFEDEDF2).value.toLong()
}

/** A long-press on a message selects it (the message menu reads the selection). */
class QuaternionUtil(private val message: Message, private val selection: jf4<Any?>, private val kind: Byte) : ld2 {
    override fun d(): Any? {
        selection.value = message
        return Unit
    }
}

/** Press handlers that do nothing (a plain press on a bubble or a removed label); kind 10 closes the activity. */
class BlockLambda(private val target: Any?, private val kind: Byte) : ld2 {
    override fun d(): Any? {
        if (kind.toInt() == 10) (target as Activity).finish()
        return Unit
    }

    companion object {
        @JvmField val removedLabelClick: ld2 = BlockLambda(null, 0)
        @JvmField val bubbleClick: ld2 = BlockLambda(null, 1)
    }
}

/** A tap on a blurred image reveals it: its message id joins the revealed set. */
class ImageLongPressHandler(private val message: Message, private val currentUserId: String?, private val revealed: ud6<Any?>, private val kind: Byte) : ld2 {
    @Suppress("UNCHECKED_CAST")
    override fun d(): Any? {
        val state = revealed as jf4<Any?>
        state.value = (state.value as Set<String>) + message.id
        return Unit
    }
}

/** A tap on a call bubble calls the peer back with the call's media ([navigator]: the chat's call start, MultiCaseLambda kind 17). */
class CallRecordClickHandler(
    private val participant: ConversationStateCompanion?, private val outgoing: Boolean, private val record: CallRecord,
    private val scope: f11, private val context: Context, private val callState: jf4<Any?>, private val navigator: od2,
    private val callRecords: jf4<Any?>,
) : ld2 {
    override fun d(): Any? = navigator.invoke(if (record.kind == "video") CallType.Video else CallType.Voice)
}

/**
 * Plays or stops a voice message: the signed URL of the voice, played by a MediaPlayer kept in
 * the player; someone else's voice is marked heard once it plays.
 */
class VoiceCallbacks(
    private val selectable: Boolean, private val message: Message, private val player: AudioPlayerController,
    private val currentUserId: String?, private val scope: f11, private val heard: jf4<Any?>, private val clock: ld2,
    private val voices: VoiceController, private val resources: Resources, private val reactions: jf4<Any?>,
) : ld2 {
    @Suppress("UNCHECKED_CAST")
    override fun d(): Any? {
        if (!selectable) return Unit
        if (player.isPlaying() && player.currentMessageId() == message.id) {
            player.releasePlayer()
            return Unit
        }
        scope.launch {
            val repository = voices as SupabaseVoiceRepository
            val url = runCatching { repository.fetchVoiceUrl(message.id) }.getOrNull() ?: return@launch
            player.releasePlayer()
            val media = MediaPlayer()
            runCatching {
                media.setDataSource(url)
                media.setOnCompletionListener { player.releasePlayer() }
                media.prepare()
                media.start()
            }.onFailure { media.release(); return@launch }
            player.playerHolder.player = media
            player.currentUrl.value = message.id
            player.playingState.value = true
            if (message.senderId != currentUserId) {
                repository.markVoiceHeard(message.id)
                heard.value = ((heard.value as Set<String>?) ?: emptySet()) + message.id
            }
        }
        return Unit
    }
}

/** The chat's voice bubble and the label of a removed message. */
@OptIn(ExperimentalFoundationApi::class)
object VoiceChatUi {
    @JvmStatic fun removedMessageLabel(label: String, modifier: RealModifier?, composer: Composer, changed: Int) = composer.compose {
        Text(label, Modifier.real(modifier).padding(vertical = 4.dp), color = Color(ChatColors.muted.toULong()), fontSize = 12.sp)
    }

    /** [removedMessageLabel] under the name ActionInvoker's restart lambda calls. */
    @JvmStatic fun RecalledMessageText(label: String, modifier: ModifierChain, composer: ComposerScope, changed: Int) =
        removedMessageLabel(label, modifier, composer as Composer, changed)

    /** A voice message: play/stop and its length; a long-press selects it. A voice hidden from me ([pending]: my_hidden_voice) shows as hidden and does not play. */
    @JvmStatic fun voiceMessage(message: Message, isMine: Boolean, senderName: String?, pending: Boolean, player: AudioPlayerController?,
                                onLongPress: ld2, onPlay: ld2, composer: Composer, changed: Int) = composer.compose {
        val playing = player != null && player.isPlaying() && player.currentMessageId() == message.id
        val seconds = (message.voiceDurationMs ?: 0) / 1000
        Row(RealModifier.background(Color((if (isMine) ChatColors.primary else ChatColors.surface).toULong()), RoundedCornerShape(18.dp))
            .combinedClickable(onLongClick = { onLongPress.d() }) { if (!pending) onPlay.d() }.testTag("voice_" + message.id).padding(12.dp)) {
            Text(if (pending) androidx.compose.ui.res.stringResource(com.evmevia.app.R.string.vc_hidden) else (if (playing) "■ " else "▶ ") + "%d:%02d".format(seconds / 60, seconds % 60),
                color = if (isMine) Color.White else Color(ChatColors.primary.toULong()))
        }
    }
}

/** A message's text (ActionInvoker kind 0's composable). */
object ChatTextUi {
    @JvmStatic fun MessageText(text: String, modifier: ModifierChain, composer: ComposerScope, changed: Int) =
        (composer as Composer).compose { Text(text, Modifier.real(modifier), color = Color(ChatColors.primary.toULong())) }
}

/**
 * The restart hooks of composables that the tree does not hold (ActionInvoker2 and ActionInvoker3's
 * kinds, which nothing builds): there is nothing to compose, as with [FavoriteIconCache.bind].
 */
interface FavoriteState
interface ChatState

object ChatComposables {
    @JvmStatic fun chatContent(dial: Boolean, callback: ValueConsumer?, modifier: Modifier3?, flag: Boolean, chat: ChatState?, composer: Composer, changed: Int, defaults: Int) {}
}

object RecentGifs {
    @JvmStatic fun observeGif(enabled: Boolean, provider: ValueProvider?, composer: Composer, changed: Int) {}
}
