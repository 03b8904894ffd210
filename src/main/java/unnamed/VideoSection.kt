package unnamed

import android.content.Context
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.media3.common.MediaItem
import androidx.media3.common.PlaybackException
import androidx.media3.common.Player
import androidx.media3.exoplayer.ExoPlayer
import com.evmevia.app.R
import com.evmevia.app.feature.video.PostVideo
import com.evmevia.app.feature.video.VideoRejectInfo

// The post card's video section (ComposeVideoHelpers.videoSection and its parts): what it shows, the player it
// starts, and the small lambdas its composables remember.

/** What a post card shows of its video. */
sealed interface VideoCardState : VideoState

class NoVideo private constructor() : VideoCardState {
    companion object { @JvmField val INSTANCE = NoVideo() }
}

open class PendingVideo(@JvmField val video: PostVideo) : VideoCardState
open class RejectedVideo(@JvmField val video: PostVideo) : VideoCardState
open class ApprovedVideo(@JvmField val video: PostVideo) : VideoCardState

/** The reject panel's inputs: the reject info, the rules and appeal actions, and whether the appeal went out. */
class RejectPanelArgs(@JvmField val info: VideoRejectInfo?, @JvmField val onRules: Callback0, @JvmField val onAppeal: Callback0, @JvmField val appealed: Boolean)

/** The rejection categories' labels under the name the reject panel reads them by. */
object RejectReasons {
    @JvmField val labels: Map<*, *> = VideoCategoryLabels.labels
}

/** Makes the player of a post's video. */
fun interface PlayerProvider {
    fun create(context: Context, url: String): ExoPlayer

    companion object {
        /** media3's ExoPlayer for the video's address. */
        @JvmField val EXO = PlayerProvider { context, url ->
            ExoPlayer.Builder(context).build().apply { setMediaItem(MediaItem.fromUri(url)); prepare() }
        }
    }
}

/** A started player and how the card draws it; media3's Player as PlayerView reads it (PlayerEngine, PlayerBase). */
class PlayerHandle(@JvmField val player: ExoPlayer) : PlayerEngine, PlayerBase {
    /** The picture: the player's surface view in the layout. */
    fun render(modifier: UiModifier, composer: UiComposer, changed: Int) = composer.compose {
        androidx.compose.ui.viewinterop.AndroidView({ android.view.SurfaceView(it) }, Modifier.real(modifier), update = { player.setVideoSurfaceView(it) })
    }
    override fun getPlaybackState() = player.playbackState
    override fun getCurrentTimeline(): MediaTimeline = PlayerTimeline(player.currentTimeline)
    override fun getCurrentTracks() = PlayerTracks(player.currentTracks.groups)
    override fun getCurrentPeriodIndex() = player.currentPeriodIndex
    override fun getCurrentMediaItemIndex() = player.currentMediaItemIndex
    override fun isCommandAvailable(command: Int) = player.isCommandAvailable(command)
}

/** Tap on the poster: starts the player muted or not; a failure (now or while playing) shows the error and a retry. */
class StartPlayback(
    private val provider: PlayerProvider, private val context: Context, private val video: PostVideo,
    private val errorState: MutableValue<Any?>, private val mutedState: MutableValue<Any?>, private val playerState: MutableValue<Any?>, kind: Byte,
) : Callback0 {
    override fun invoke(): Any {
        errorState.value = false
        val url = video.sourceUrl
        val player = try {
            if (url == null) null else provider.create(context, url)
        } catch (e: Exception) {
            null
        }
        if (player == null) {
            errorState.value = true
            return Unit
        }
        player.volume = if (mutedState.value as Boolean) 0f else 1f
        player.addListener(object : Player.Listener {
            override fun onPlayerError(error: PlaybackException) = VideoPlayerController(errorState, playerState).handleError()
        })
        player.playWhenReady = true
        playerState.value = PlayerHandle(player)
        return Unit
    }
}

/** The video player's failure: the error and retry show, and the player goes (also the owner of MediaPlayer's error listener). */
class VideoPlayerController(private val errorState: MutableValue<Any?>, private val playerState: MutableValue<Any?>) {
    fun handleError() {
        errorState.value = true
        ComposeVideoHelpers.releasePlayer(playerState)
    }
}

/** The mute button: flips the muted state and the player's volume. */
class MuteToggle(private val player: PlayerHandle, private val mutedState: MutableValue<Any?>, kind: Byte) : Callback0 {
    override fun invoke(): Any {
        val muted = !(mutedState.value as Boolean)
        mutedState.value = muted
        player.player.volume = if (muted) 0f else 1f
        return Unit
    }
}

/** Pauses the player when the screen pauses, and releases it when the card leaves. */
class LifecyclePauseEffect(private val host: LifecycleOwner, private val playerState: MutableValue<Any?>, kind: Byte) : Callback1 {
    override fun invoke(scope: Any?): Any {
        val observer = LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_PAUSE) (playerState.value as PlayerHandle?)?.player?.pause()
        }
        host.lifecycle.addObserver(observer)
        return {
            host.lifecycle.removeObserver(observer)
            ComposeVideoHelpers.releasePlayer(playerState)
        }
    }
}

/** The accessibility label of the play and mute buttons. */
class SemanticsLabel(private val label: String, kind: Byte) : Callback1 {
    override fun invoke(receiver: Any?): Any {
        (receiver as SemanticsPropertyReceiver).contentDescription = label
        return Unit
    }
}

/** The mute glyph: a speaker, crossed out when muted. */
class MuteGlyphDrawer(kind: Byte, private val muted: Boolean) : Callback1 {
    override fun invoke(scope: Any?): Any {
        with(scope as DrawScope) {
            val w = size.width
            val h = size.height
            drawRect(Color.White, Offset(w * 0.1f, h * 0.35f), androidx.compose.ui.geometry.Size(w * 0.3f, h * 0.3f))
            drawCircle(Color.White, w * 0.2f, Offset(w * 0.45f, h * 0.5f))
            if (muted) drawLine(Color.White, Offset(w * 0.6f, h * 0.3f), Offset(w * 0.95f, h * 0.7f), strokeWidth = w * 0.08f)
            else drawLine(Color.White, Offset(w * 0.75f, h * 0.25f), Offset(w * 0.75f, h * 0.75f), strokeWidth = w * 0.08f)
        }
        return Unit
    }
}

/** An action that does nothing (the locked appeal button). */
class NoOpAction(kind: Byte) : Callback0 {
    override fun invoke(): Any = Unit
}

/** The restart lambdas of the video composables: each composes it again. */
class DurationRestart(kind: Byte, private val durationMs: Int, private val changed: Int, private val modifier: UiModifier) : Function2<Any?, Any?, Any?> {
    override fun invoke(composer: Any?, ignored: Any?): Any? {
        ComposeVideoHelpers.durationLabel(durationMs, fa2.p0(changed or 1), composer as UiComposer, modifier)
        return Unit
    }
}

class VideoCardRestart(
    private val video: PostVideo, private val titleRes: Int, private val noteRes: Int, private val modifier: UiModifier,
    private val rejectArgs: RejectPanelArgs?, private val changed: Int, private val defaults: Int,
) : Function2<Any?, Any?, Any?> {
    override fun invoke(composer: Any?, ignored: Any?): Any? {
        ComposeVideoHelpers.statusVideoCard(video, titleRes, noteRes, modifier, rejectArgs, composer as UiComposer, fa2.p0(changed or 1), defaults)
        return Unit
    }
}

class PlayerRestart(private val video: PostVideo, private val modifier: UiModifier, private val provider: PlayerProvider, private val changed: Int, kind: Byte) :
    Function2<Any?, Any?, Any?> {
    override fun invoke(composer: Any?, ignored: Any?): Any? {
        ComposeVideoHelpers.videoPlayer(video, modifier, provider, composer as UiComposer, fa2.p0(changed or 1))
        return Unit
    }
}

class StatusCardRestart(
    private val state: VideoCardState, private val modifier: UiModifier, private val provider: PlayerProvider, private val rejectArgs: RejectPanelArgs?,
    private val changed: Int, kind: Byte,
) : Function2<Any?, Any?, Any?> {
    override fun invoke(composer: Any?, ignored: Any?): Any? {
        ComposeVideoHelpers.videoSection(state, modifier, provider, rejectArgs, composer as UiComposer, fa2.p0(changed or 1))
        return Unit
    }
}

class GlyphRestart(private val muted: Boolean, private val changed: Int) : Function2<Any?, Any?, Any?> {
    override fun invoke(composer: Any?, ignored: Any?): Any? {
        ComposeVideoHelpers.muteGlyph(muted, composer as UiComposer, fa2.p0(changed or 1))
        return Unit
    }
}

class RejectPanelRestart(
    private val info: VideoRejectInfo?, private val onRules: Callback0, private val onAppeal: Callback0, private val appealed: Boolean,
    private val modifier: UiModifier, private val now: java.time.Instant?, private val changed: Int, private val defaults: Int,
) : Function2<Any?, Any?, Any?> {
    override fun invoke(composer: Any?, ignored: Any?): Any? {
        ComposeVideoHelpers.rejectPanel(info, onRules, onAppeal, appealed, modifier, now, composer as UiComposer, fa2.p0(changed or 1), defaults)
        return Unit
    }
}

/** The reject panel's button labels. */
object VideoButtons {
    @JvmField val rules = SlotKey(-1, false, ButtonLabel(R.string.pen_view_rules))
    @JvmField val appeal = SlotKey(-2, false, ButtonLabel(R.string.appeal))
    @JvmField val appealSent = SlotKey(-3, false, ButtonLabel(R.string.appeal_done))
}

class ButtonLabel(private val res: Int) : Function3<Any?, Any?, Any?, Any?> {
    override fun invoke(scope: Any?, composer: Any?, changed: Any?): Any? {
        TextRenderer.text(w82.R(res, composer as Composer), null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262142)
        return Unit
    }
}
