package unnamed

import androidx.media3.common.Player
import androidx.media3.common.Timeline
import androidx.media3.common.Tracks
import androidx.media3.common.VideoSize
import androidx.media3.common.text.Cue

// media3-ui's PlayerView as its component listener (PlayerViewListener) sees it: the player's events under the
// decompiled names (their arguments held in small classes around media3's own), the player read through PlayerHandle
// (PlayerEngine, PlayerBase), and the view's private state and methods through CameraImageHost, which hands on to a real
// PlayerView. Nothing in the app builds a PlayerViewListener: the post card draws its player on a SurfaceView.

/** Player.Listener: the events PlayerView's listener takes. */
interface PlayerListener {
    fun onSurfaceSizeChanged(width: Int, height: Int)
    fun onVideoSizeChanged(videoSize: VideoDimensions)
    fun onPlayWhenReadyChanged(playWhenReady: Int, playWhenReadyChangeReason: Boolean)
    fun onPlaybackStateChanged(playbackState: Int)
    fun onCues(cueGroup: CueList)
    fun onTimelineChanged(timeline: TrackInfo)
    fun onPositionDiscontinuity(reason: Int, oldPosition: PlaybackPosition, newPosition: PlaybackPosition)
    fun onRenderedFirstFrame()
}

/** PlayerControlView.VisibilityListener. */
interface ControllerListener

/** VideoSize (UNKNOWN: no size yet). */
class VideoDimensions(@JvmField val real: VideoSize) {
    override fun equals(other: Any?) = other is VideoDimensions && other.real == real
    override fun hashCode() = real.hashCode()
    companion object { @JvmField val UNKNOWN = VideoDimensions(VideoSize.UNKNOWN) }
}

/** CueGroup: its cues. */
class CueList(@JvmField val cues: List<Cue>)

/** Player.PositionInfo. */
class PlaybackPosition(@JvmField val real: Player.PositionInfo)

/** PlayerControlView as the view hides it. */
class ControllerView(@JvmField val real: androidx.media3.ui.PlayerControlView) {
    fun hide() = real.hide()
}

/** The player (ExoPlayer) as PlayerView reads it: state, timeline, tracks and positions. */
interface PlayerEngine {
    fun getPlaybackState(): Int
    fun getCurrentTimeline(): MediaTimeline
    fun getCurrentTracks(): PlayerTracks
    fun getCurrentPeriodIndex(): Int
    fun getCurrentMediaItemIndex(): Int
}

/** BasePlayer: whether a command is available. */
interface PlayerBase {
    fun isCommandAvailable(command: Int): Boolean
}

/** Tracks: its groups. */
class PlayerTracks(@JvmField val groups: List<Tracks.Group>)

/** A player's media3 Timeline as the tree's MediaTimeline. */
class PlayerTimeline(private val real: Timeline) : MediaTimeline() {
    override fun getWindowCount() = real.windowCount
    override fun getWindow(windowIndex: Int, window: TimelineWindow, defaultPositionProjectionUs: Long): TimelineWindow {
        val w = real.getWindow(windowIndex, Timeline.Window(), defaultPositionProjectionUs)
        window.set(w.mediaItem, w.uid, windowIndex, w.durationUs, w.positionInFirstPeriodUs, w.isPlaceholder)
        window.isDynamic = w.isDynamic
        return window
    }
    override fun getPeriodCount() = real.periodCount
    override fun getPeriod(periodIndex: Int, period: TimelinePeriod, setIds: Boolean): TimelinePeriod {
        val p = real.getPeriod(periodIndex, Timeline.Period(), setIds)
        return period.set(p.id, p.uid, p.windowIndex, p.durationUs, p.positionInWindowUs, p.isPlaceholder)
    }
    override fun getIndexOfPeriod(uid: Any?) = if (uid == null) androidx.media3.common.C.INDEX_UNSET else real.getIndexOfPeriod(uid)
    override fun getUidOfPeriod(periodIndex: Int): Any? = real.getUidOfPeriod(periodIndex)
    override fun getFirstWindowIndex(shuffleModeEnabled: Boolean) = real.getFirstWindowIndex(shuffleModeEnabled)
    override fun getLastWindowIndex(shuffleModeEnabled: Boolean) = real.getLastWindowIndex(shuffleModeEnabled)
    override fun getNextWindowIndex(windowIndex: Int, repeatMode: Int, shuffleModeEnabled: Boolean) = real.getNextWindowIndex(windowIndex, repeatMode, shuffleModeEnabled)
    override fun getPreviousWindowIndex(windowIndex: Int, repeatMode: Int, shuffleModeEnabled: Boolean) = real.getPreviousWindowIndex(windowIndex, repeatMode, shuffleModeEnabled)
}

/** PlayerView's surface sync helper (SurfaceSyncGroupCompatV34): TaskRunnable kind 25's SurfaceBinder. */
open class SurfaceSyncHelper : SurfaceBinder()
