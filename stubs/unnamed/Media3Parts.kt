package unnamed

import androidx.media3.common.C
import androidx.media3.common.TrackGroup
import androidx.media3.common.util.Util
import com.google.common.collect.ImmutableList

// media3 (and Guava) classes under the shrunk or renamed names of the decompiled media3 pieces in the tree
// (timelines, track groups, TrueHD rechunking, decoder buffers). Where media3 or Guava serves the class these hand
// on to it; the final media3 classes (Timeline.Period/Window, TrackGroup, TrackGroupArray) are held by small
// classes with the fields the pieces read.

/** media3's Util under its shrunk name (a: the device line it logs), and Util.intToStringMaxRadix under two names. */
object t87 {
    @JvmField val a: String = Util.DEVICE_DEBUG_INFO
}

object MediaUtil {
    @JvmStatic fun keyFor(value: Int): String = Util.intToStringMaxRadix(value)
    @JvmStatic fun getAudioTrackChannelConfig(channelCount: Int): Int = Util.getAudioTrackChannelConfig(channelCount)
}

object FieldIds {
    @JvmStatic fun toFieldId(value: Int): String = Util.intToStringMaxRadix(value)
}

/** A media3 value stored in a Bundle (Bundleable). */
interface xh3

/** media3's Timeline under its two names: windows and periods, queried by index (the abstract members). */
abstract class Timeline {
    abstract fun getWindowCount(): Int
    abstract fun getWindow(windowIndex: Int, window: TimelineWindow, defaultPositionProjectionUs: Long): TimelineWindow
    abstract fun getPeriodCount(): Int
    abstract fun getPeriod(periodIndex: Int, period: TimelinePeriod, setIds: Boolean): TimelinePeriod
    abstract fun getIndexOfPeriod(uid: Any?): Int
    abstract fun getUidOfPeriod(periodIndex: Int): Any?
    abstract fun getFirstWindowIndex(shuffleModeEnabled: Boolean): Int
    abstract fun getLastWindowIndex(shuffleModeEnabled: Boolean): Int
    abstract fun getNextWindowIndex(windowIndex: Int, repeatMode: Int, shuffleModeEnabled: Boolean): Int
    abstract fun getPreviousWindowIndex(windowIndex: Int, repeatMode: Int, shuffleModeEnabled: Boolean): Int
}

abstract class MediaTimeline : Timeline() {
    fun isEmpty() = getWindowCount() == 0

    companion object {
        /** Timeline.EMPTY: no windows, no periods. */
        @JvmField val EMPTY: MediaTimeline = object : MediaTimeline() {
            override fun getWindowCount() = 0
            override fun getWindow(windowIndex: Int, window: TimelineWindow, defaultPositionProjectionUs: Long) = throw IndexOutOfBoundsException()
            override fun getPeriodCount() = 0
            override fun getPeriod(periodIndex: Int, period: TimelinePeriod, setIds: Boolean) = throw IndexOutOfBoundsException()
            override fun getIndexOfPeriod(uid: Any?) = C.INDEX_UNSET
            override fun getUidOfPeriod(periodIndex: Int) = throw IndexOutOfBoundsException()
            override fun getFirstWindowIndex(shuffleModeEnabled: Boolean) = C.INDEX_UNSET
            override fun getLastWindowIndex(shuffleModeEnabled: Boolean) = C.INDEX_UNSET
            override fun getNextWindowIndex(windowIndex: Int, repeatMode: Int, shuffleModeEnabled: Boolean) = C.INDEX_UNSET
            override fun getPreviousWindowIndex(windowIndex: Int, repeatMode: Int, shuffleModeEnabled: Boolean) = C.INDEX_UNSET
        }
    }
}

/** The forwarding timeline under the name ForwardingTimeline2 extends; its delegate is the wrapped timeline. */
abstract class DelegatingTimeline(@JvmField val delegate: MediaTimeline) : ForwardingTimeline(delegate)

/** Timeline.Period: the fields the pieces read and its set(). */
open class TimelinePeriod {
    @JvmField var id: Any? = null
    @JvmField var uid: Any? = null
    @JvmField var windowIndex = 0
    @JvmField var durationUs = C.TIME_UNSET
    @JvmField var positionInWindowUs = 0L
    @JvmField var isPlaceholder = false

    fun set(id: Any?, uid: Any?, windowIndex: Int, durationUs: Long, positionInWindowUs: Long, isPlaceholder: Boolean): TimelinePeriod {
        this.id = id
        this.uid = uid
        this.windowIndex = windowIndex
        this.durationUs = durationUs
        this.positionInWindowUs = positionInWindowUs
        this.isPlaceholder = isPlaceholder
        return this
    }
}

/** Timeline.Window: dynamic (live, may grow) or not. BaseRenderer hands one where a period is read, so it is one too. */
open class TimelineWindow : TimelinePeriod() {
    @JvmField var isDynamic = false
    fun isDynamic(): Boolean = isDynamic
}

/** media3's AdPlaybackState (NONE: no ads). */
class AdState(@JvmField val real: androidx.media3.common.AdPlaybackState) {
    companion object { @JvmField val NONE = AdState(androidx.media3.common.AdPlaybackState.NONE) }
}

/** TrackGroup: its length and track type, equal when the groups are. */
class TrackGroupDescriptor(@JvmField val group: TrackGroup) {
    @JvmField val length = group.length
    @JvmField val type = group.type
    override fun equals(other: Any?) = other is TrackGroupDescriptor && other.group == group
    override fun hashCode() = group.hashCode()
}

/** TrackGroupArray. */
class TrackGroupSet(@JvmField val groups: androidx.media3.exoplayer.source.TrackGroupArray)

/** Guava's RegularImmutableList (u: the empty list) as ev2, on Guava's ImmutableList. */
class in5(private val list: ImmutableList<Any?>) : ev2, List<Any?> by list {
    override fun equals(other: Any?) = list == other
    override fun hashCode() = list.hashCode()

    companion object { @JvmField val u = in5(ImmutableList.of()) }
}

/** An immutable list's iterator. */
class ListCursor(iterator: ListIterator<Any?>) : m72, ListIterator<Any?> by iterator

/** An immutable list's iterator (UnmodifiableListIterator). */
interface m72 : ListIterator<Any?>

/** TrackOutput: sampleMetadata under its shrunk name. */
interface bz6 : androidx.media3.extractor.TrackOutput {
    fun a(timeUs: Long, flags: Int, size: Int, offset: Int, cryptoData: az6?) = sampleMetadata(timeUs, flags, size, offset, cryptoData?.real)
}

/** TrackOutput.CryptoData. */
class az6(@JvmField val real: androidx.media3.extractor.TrackOutput.CryptoData)

/** ExtractorInput: peekFully (C) and resetPeekPosition (t) under their shrunk names. */
interface h02 : androidx.media3.extractor.ExtractorInput {
    fun C(target: ByteArray, offset: Int, length: Int) = peekFully(target, offset, length)
    fun t() = resetPeekPosition()
}

/** A decoder's output buffer that goes back to its pool (DecoderOutputBuffer). */
abstract class PooledOutputBuffer {
    @JvmField var flags = 0
    @JvmField var timestamp = 0L
    @JvmField var skipped = false
    abstract fun reset()
    abstract fun recycle()
}

/** The decoder's pool of output buffers. */
fun interface BufferPool { fun release(buffer: PooledOutputBuffer) }

/** media3's PlayerView as its image-output proxy sees it: the view's handler and the image it shows. */
open class CameraImageHost(@JvmField val handler: android.os.Handler) {
    @JvmField var image: android.graphics.Bitmap? = null

    // The real PlayerView, whose state PlayerViewListener reads (private in media3-ui: copied when the host is made,
    // the player when it is set) and whose private methods it calls (reached by reflection).
    @JvmField var view: androidx.media3.ui.PlayerView? = null
    @JvmField var surfaceView: android.view.View? = null
    @JvmField var shutterView: android.view.View? = null
    @JvmField var imageView: android.widget.ImageView? = null
    @JvmField var subtitleView: androidx.media3.ui.SubtitleView? = null
    @JvmField var controller: ControllerView? = null
    @JvmField var surfaceSyncEnabled = false
    @JvmField var surfaceSyncHelper: SurfaceSyncHelper? = null
    @JvmField var controllerHideDuringAds = true
    @JvmField var player: PlayerHandle? = null

    constructor(view: androidx.media3.ui.PlayerView) : this(android.os.Handler(android.os.Looper.getMainLooper())) {
        this.view = view
        surfaceView = field(view, "surfaceView") as android.view.View?
        shutterView = field(view, "shutterView") as android.view.View?
        imageView = field(view, "imageView") as android.widget.ImageView?
        subtitleView = field(view, "subtitleView") as androidx.media3.ui.SubtitleView?
        controller = (field(view, "controller") as androidx.media3.ui.PlayerControlView?)?.let { ControllerView(it) }
        surfaceSyncEnabled = field(view, "surfaceSyncGroupV34") != null
        controllerHideDuringAds = field(view, "controllerHideDuringAds") as Boolean
    }

    fun updateAspectRatio() { call("updateAspectRatio") }
    fun updateBuffering() { call("updateBuffering") }
    fun updateErrorMessage() { call("updateErrorMessage") }
    fun isPlayingAd() = call("isPlayingAd") == true
    fun maybeShowController(isForced: Boolean) { call("maybeShowController", isForced) }
    fun toggleControllerVisibility() { call("toggleControllerVisibility") }
    fun updateForCurrentTrackSelections(isNewPlayer: Boolean) { call("updateForCurrentTrackSelections", isNewPlayer) }
    fun isImageTrackSelected() = call("hasSelectedImageTrack") == true
    /** The artwork of the player's media metadata. */
    fun showArtwork() { view?.player?.let { call("setArtworkFromMediaMetadata", it) } }

    private fun field(view: Any, name: String): Any? =
        androidx.media3.ui.PlayerView::class.java.getDeclaredField(name).also { it.isAccessible = true }.get(view)

    private fun call(name: String, vararg args: Any?): Any? {
        val target = view ?: return null
        val method = androidx.media3.ui.PlayerView::class.java.declaredMethods.first { it.name == name && it.parameterCount == args.size }
        return method.also { it.isAccessible = true }.invoke(target, *args)
    }
}

/** Shows an image on the view (the runnable the proxy posts). */
class ImageDispatch(@JvmField val host: CameraImageHost, @JvmField val bitmap: android.graphics.Bitmap, @JvmField val kind: Byte) : Runnable {
    override fun run() { host.image = bitmap }
}

/** media3's DataSource as the decompiled ICY source implements it (its own DataSpec and TransferListener names). */
interface DataSource {
    fun addTransferListener(transferListener: TransferListener)
    fun open(dataSpec: DataSpec): Long
    @Throws(java.io.IOException::class)
    fun read(buffer: ByteArray, offset: Int, length: Int): Int
    fun getUri(): android.net.Uri?
    fun getResponseHeaders(): Map<*, *>
    fun close()
}

/** DataSpec: the request of a data source (its uri; g = the flags). */
class DataSpec(@JvmField val uri: android.net.Uri, @JvmField val g: Byte)

interface TransferListener : androidx.media3.datasource.TransferListener

/** ParsableByteArray (data, limit) on media3's, with its shrunk readers (a = data). */
class ParsableByteArray(limit: Int, data: ByteArray) {
    @JvmField val real = androidx.media3.common.util.ParsableByteArray(data, limit)
    @JvmField val a: ByteArray = data
    constructor(limit: Int) : this(limit, ByteArray(limit))
    fun limit(): Int = real.limit()
    fun M(position: Int) = real.setPosition(position)
    fun L(limit: Int) = real.setLimit(limit)
    fun N(count: Int) = real.skipBytes(count)
    fun C(): Int = real.readUnsignedInt24()
    fun G(): Int = real.readUnsignedShort()
    fun y(): Int = real.readSynchSafeInt()
}

/** TrackOutput with sampleData of the decompiled argument order. */
interface TrackOutput : androidx.media3.extractor.TrackOutput {
    fun sampleData(length: Int, data: ParsableByteArray) = sampleData(data.real, length)
}

/** The progressive period's ICY metadata sink (ProgressiveMediaPeriod.ExtractingLoadable): its output and timing. */
class SampleExtractor(@JvmField val output: TrackOutput?, @JvmField val clock: SampleClock, @JvmField val startTimeUs: Long) {
    @JvmField var started = false
}

/** The sample queue's clock: the latest timestamp written. */
fun interface SampleClock { fun lastTimestampUs(includeDisabled: Boolean): Long }

/** media3's vsync sampler base (VideoFrameReleaseHelper.VSyncSampler): the choreographer, the display manager and the vsync it measured. */
abstract class DisplayVsyncHelper(@JvmField val choreographer: android.view.Choreographer, @JvmField val displayManager: android.hardware.display.DisplayManager) :
    android.hardware.display.DisplayManager.DisplayListener {
    @JvmField var sampledVsyncTimeNs = C.TIME_UNSET
    @JvmField var vsyncDurationNs = C.TIME_UNSET
    abstract fun register()
    abstract fun unregister()
    override fun onDisplayAdded(displayId: Int) {}
    override fun onDisplayRemoved(displayId: Int) {}
}

object HandlerUtils {
    /** A handler on this thread's looper, else the main one (Util.createHandlerForCurrentOrMainLooper). */
    @JvmStatic fun createHandler(callback: android.os.Handler.Callback?) =
        android.os.Handler(android.os.Looper.myLooper() ?: android.os.Looper.getMainLooper(), callback)
}

object AppLog {
    @JvmStatic fun warn(tag: String, message: String) = androidx.media3.common.util.Log.w(tag, message)
}

/** A data source that reports its transfers (q41: addListener). */
interface q41 { fun addListener(listener: d81) }

/** The data spec a transfer reads (g: its flags). */
class u41(@JvmField val g: Byte)

/**
 * The bandwidth meter's sampler (DefaultBandwidthMeter's transfer state): active streams (g), when sampling began
 * (h), bytes this sample (i), time and bytes sampled in all (j, k), the estimate (l) from the sliding median (f).
 */
class d81(@JvmField val d: androidx.media3.common.util.Clock, @JvmField val f: SlidingMedian, private val onSample: (Long, Int, Long) -> Unit) {
    @JvmField var g = 0
    @JvmField var h = 0L
    @JvmField var i = 0L
    @JvmField var j = 0L
    @JvmField var k = 0L
    @JvmField var l = 0L
    fun c(bytes: Long, elapsedMs: Int, bitrate: Long) = onSample(bytes, elapsedMs, bitrate)

    companion object { @JvmField val p = in5.u }
}

/** SlidingPercentile at its median: a = addSample(value, weight), i = the median. */
class SlidingMedian(maxWeight: Int) {
    private val real = androidx.media3.exoplayer.upstream.SlidingPercentile(maxWeight)
    fun a(value: Float, weight: Int) = real.addSample(weight, value)
    fun i(): Float = real.getPercentile(0.5f)
}

/** media3's Extractor as the decompiled AC-4 extractor implements it (its own input, output and position names). */
interface Extractor {
    fun sniff(input: ExtractorInput): Boolean
    fun init(output: ExtractorOutput)
    @Throws(java.io.IOException::class)
    fun read(input: ExtractorInput, seekPosition: SeekPosition): Int
    fun seek(position: Long, timeUs: Long)
    fun release()

    /** Under the same shrunk name, kotlin-reflect's reading of a type alias's rank (SortOrder kind 10). */
    companion object { @JvmStatic fun extract(alias: TypeAliasDescriptor) = ExtractedRank(alias.getInfo()) }
}

interface ExtractorInput {
    @Throws(dy0::class)
    fun read(target: ByteArray, offset: Int, length: Int): Int
}

/** An input read ahead of its position: where the peek is, and peeking. */
abstract class PeekableExtractorInput : ExtractorInput {
    @JvmField var peekPosition = 0
    abstract fun peekFully(target: ByteArray, offset: Int, length: Int, allowEndOfInput: Boolean): Boolean
    abstract fun advancePeekPosition(length: Int, allowEndOfInput: Boolean): Boolean
}

/** ExtractorOutput: o = endTracks, z = seekMap, on media3's. */
class ExtractorOutput(@JvmField val real: androidx.media3.extractor.ExtractorOutput) {
    fun o() = real.endTracks()
    fun z(seekMap: UnseekableSeekMap) = real.seekMap(seekMap.real)
}

/** PositionHolder. */
class SeekPosition(@JvmField val real: androidx.media3.extractor.PositionHolder)

class TrackIdGenerator(firstTrackId: Int, increment: Int) {
    @JvmField val real = androidx.media3.extractor.ts.TsPayloadReader.TrackIdGenerator(firstTrackId, increment)
}

class UnseekableSeekMap(durationUs: Long) {
    @JvmField val real = androidx.media3.extractor.SeekMap.Unseekable(durationUs)
}

/** media3's AC-4 reader: o = the packet's time, a = consume (a packet starts at o first), c = seek, g = createTracks. */
class Ac4Reader(language: String?, roleFlags: Int, mimeType: String, kind: Byte) {
    private val real = androidx.media3.extractor.ts.Ac4Reader(language, roleFlags)
    private var packetStarted = false
    @JvmField var o = 0L

    fun a(data: ParsableByteArray) {
        if (!packetStarted) real.packetStarted(o, androidx.media3.extractor.ts.TsPayloadReader.FLAG_DATA_ALIGNMENT_INDICATOR).also { packetStarted = true }
        real.consume(data.real)
    }

    fun c() {
        real.seek()
        packetStarted = false
    }

    fun g(output: ExtractorOutput, generator: TrackIdGenerator) = real.createTracks(output.real, generator.real)
}

/** The failures an extractor's read declares (parser and I/O errors). */
open class dy0(message: String?) : java.io.IOException(message)
class g22(message: String?) : dy0(message)
class pp2(message: String?) : dy0(message)
class sm(message: String?) : dy0(message)
class vf5(message: String?) : dy0(message)
class z57(message: String?) : dy0(message)

/** media3's analytics collector: an event time (obtain) and sending a listener event (dispatch). */
interface EventBus {
    fun obtain(): Event
    fun dispatch(event: Event, eventType: Int, action: Any)
}

/** A renderer's slot in the player, with its renderer's info (the track type). */
class Slot(@JvmField val info: SlotInfo)
class SlotInfo(@JvmField val kind: Byte)

/** A renderer's configuration, its host, its sample queue and the stream's owner (Renderer's collaborators, held). */
interface RendererSettings
interface RendererClient
interface SampleQueue
interface StreamOwner

/** A renderer's sample stream: skipping to a time and reading a format or a sample. */
interface SampleStream {
    fun skipData(positionUs: Long): Int
    fun readData(formatHolder: FormatHolder, buffer: SampleBuffer, readFlags: Int): Int
}

/** DecoderInputBuffer: its time and flags. */
open class SampleBuffer {
    @JvmField var timeUs = 0L
    @JvmField var flags = 0
    fun hasFlag(flag: Int) = flags and flag == flag
}

/** media3's Format as the renderer reads it (sample MIME type, subsample offset) and its builder. */
class TrackFormat(builder: TrackFormatBuilder) {
    @JvmField val mimeType: String? = builder.mimeType
    @JvmField val subsampleOffsetUs: Long = builder.subsampleOffsetUs
    @JvmField val sampleMimeType: String? = builder.mimeType
    @JvmField val channelCount: Int = builder.channelCount
    @JvmField val channelMask: Int = builder.channelMask
    @JvmField val sampleRate: Int = builder.sampleRate
    fun buildUpon() = TrackFormatBuilder().also { it.mimeType = mimeType; it.subsampleOffsetUs = subsampleOffsetUs }
}

class TrackFormatBuilder {
    @JvmField var mimeType: String? = null
    @JvmField var subsampleOffsetUs = Long.MAX_VALUE
    @JvmField var channelCount = androidx.media3.common.Format.NO_VALUE
    @JvmField var channelMask = androidx.media3.common.Format.NO_VALUE
    @JvmField var sampleRate = androidx.media3.common.Format.NO_VALUE
}

/** MediaPeriodId: the period and its ad position; PlayerViewListener hands it to a timeline as its period. */
class PeriodInfo : TimelinePeriod() {
    @JvmField var periodUid: Any? = null
    @JvmField var adGroupIndex = C.INDEX_UNSET
    @JvmField var adIndexInAdGroup = C.INDEX_UNSET
    @JvmField var nextAdGroupIndex = C.INDEX_UNSET
}

/** AdPlaybackState (NONE) on media3's. */
class AdPlaybackInfo(private val real: androidx.media3.common.AdPlaybackState) {
    fun getAdGroup(index: Int): androidx.media3.common.AdPlaybackState.AdGroup = real.getAdGroup(index)
    companion object { @JvmField val NONE = AdPlaybackInfo(androidx.media3.common.AdPlaybackState.NONE) }
}

/** ExoPlaybackException of a renderer: type, cause, the renderer and format and how far it is supported. */
class PlaybackFailure(
    @JvmField val type: Int, cause: Throwable?, @JvmField val rendererFormatSupport: Int, @JvmField val rendererName: String?,
    @JvmField val rendererIndex: Int, @JvmField val format: TrackFormat?, @JvmField val formatSupport: Int, @JvmField val mediaPeriodId: PeriodInfo?,
    @JvmField val isRecoverable: Boolean,
) : Exception(cause)

/** MediaClock. */
interface PlaybackClock

// ---- media3-transformer's session (not served): the pieces Transformer's cancel and progress read ----

/** The session's collaborators (configuration, dispatch, events, storage, network, clock, analytics, listener), held. */
interface SessionConfig
interface SessionDispatcher
interface SessionEventSink
interface SessionStorage
interface NetworkMonitor
interface SessionClock
interface SessionAnalytics
interface SessionListener
class SessionLock {
    /** TaskRunnable kind 26: the session event it builds (its fields, ComposeAlignHelper.populate) and its result. */
    @JvmField val values = LinkedHashMap<String, Any?>()
    @JvmField var result: Any? = null
    fun build(): Map<String, Any?> = values + ("result" to result)
}
class SessionStateHolder(@JvmField val manager: Any?, @JvmField val kind: Byte)

/** HandlerWrapper: its handler, and a message to send (newMessage). */
class MessageHandler(@JvmField val target: android.os.Handler) {
    companion object { @JvmStatic fun newMessage() = PendingMessage() }
}

class PendingMessage {
    @JvmField var message: android.os.Message? = null
    fun send() = message!!.sendToTarget()
}

/** The transformer's internal session: its handler, the release handshake and the progress it reports. */
open class PlayerSession(@JvmField val handler: MessageHandler) {
    @JvmField val releaseLock = Any()
    @JvmField var released = false
    @JvmField val releaseCondition = ReleaseCondition()
    @JvmField var releaseError: RuntimeException? = null
    @JvmField val progressLock = Any()
    @JvmField var progressState = 0
    @JvmField var progress = 0
    open fun prepareRelease() { released = true }
}

/** media3's ConditionVariable: await = block, reset = close. */
class ReleaseCondition {
    private val real = androidx.media3.common.util.ConditionVariable()
    fun await() = real.block()
    fun reset() = real.close()
    fun open() = real.open()
}

/** ProgressHolder. */
class ProgressResult { @JvmField var progress = 0 }

// ---- the video sink of ExoPlayer's video graph (PlaybackVideoGraphWrapper): shrunk names of its parts ----

/** The video graph's listener as the sink implements it: size, position resets, metadata, seeks and speed. */
interface qc7 {
    fun setVideoSize(width: Int, height: Int)
    fun onPositionReset(timeUs: Long, forced: Boolean)
    fun onMetadataChanged(metadata: yb7)
    fun onSeekPositionUpdated(timeUs: Long)
    fun setPlaybackSpeed(speed: Float)
}

/** The output video format (Format) and its builder: width (v), height (w) and speed. */
class ha2 {
    @JvmField var v = -1
    @JvmField var w = -1
    @JvmField var speed = 1f
    fun a(speed: Float) { this.speed = speed }
}

class ia2(builder: ha2) {
    @JvmField val width = builder.v
    @JvmField val height = builder.w
    @JvmField val speed = builder.speed
    fun a() = ha2().also { it.v = width; it.w = height; it.speed = speed }
}

/** The stream offsets by time (TimedValueQueue of n05) on media3's: z = pollFloor, G = size, y = pollFirst. */
class so0 {
    private val real = androidx.media3.common.util.TimedValueQueue<Any?>()
    fun z(timestamp: Long): Any? = real.pollFloor(timestamp)
    fun G(): Int = real.size()
    fun y(): Any? = real.pollFirst()
}

/** A stream's offset (a) and index (b). */
class n05(@JvmField val a: Long, @JvmField val b: Int)

/** The default frame-release policy (K) and the sink's default configuration. */
class me5 private constructor() {
    companion object {
        @JvmField val K = me5()
        /** The text field decoration box ComposableBuilder calls (a class merged under this name). */
        @JvmField val F = TextFieldDecoration()
    }
}
class z11(@JvmField val kind: Byte)

/** The graph's collaborators (clock/graph factory, frame-processor factory, listener set, metadata). */
interface m76
interface zp6
interface jc7
interface yb7

/** The graph's output (q: its surface), the sink's target (d: a frame's time and format) and the track selector (e). */
interface rc7 { fun q(surfaceInfo: mo6?) }
interface xb7 { fun d(timeUs: Long, releaseTimeNs: Long, format: ia2, listener: Any?) }
interface cq6 { fun e(task: Any) }

/** The frame release control: the surface and size it renders to, where playback is, and its resets. */
class wd1(@JvmField val graph: Any?, @JvmField val listeners: jc7?, @JvmField val frameProcessors: zp6?) {
    @JvmField var surface: android.view.Surface? = null
    @JvmField var size: e86? = null
    @JvmField var positionUs = C.TIME_UNSET
    @JvmField var windowIndex = 0
    @JvmField var format: ia2? = null
    @JvmField var ended = false
    fun f(timeUs: Long, listener: h05) { positionUs = timeUs }
    fun c() { ended = true }
    fun o(resetPosition: Boolean) { if (resetPosition) positionUs = C.TIME_UNSET; ended = false }
    fun u(surface: android.view.Surface, size: e86) { this.surface = surface; this.size = size }
    fun l() { surface = null; size = null }
    fun v(windowIndex: Int, positionUs: Long, format: ia2, clock: in5) { this.windowIndex = windowIndex; this.positionUs = positionUs; this.format = format }
}

/** A surface with its size (SurfaceInfo) and a size (Size). */
class mo6(@JvmField val surface: android.view.Surface?, @JvmField val width: Int, @JvmField val height: Int, @JvmField val orientation: Int, @JvmField val flip: Boolean)
class e86(@JvmField val width: Int, @JvmField val height: Int)

/** The sink's listener on its executor (h: the listener, i: the executor), and the events posted to it. */
fun interface kd7 { fun onEvent(kind: Int, value: Any?) }
class l05(@JvmField val h: kd7, @JvmField val i: java.util.concurrent.Executor)
class k05(@JvmField val sink: kd7, @JvmField val kind: Byte) : Runnable {
    override fun run() = sink.onEvent(kind.toInt(), null)
}
class pg(@JvmField val listener: l05, @JvmField val sink: kd7, @JvmField val value: Any?, @JvmField val kind: Byte) : Runnable {
    override fun run() = sink.onEvent(kind.toInt(), value)
}

/** The frame-release callback and the reset task of a sink. */
class h05(@JvmField val owner: Any?)
class k92(@JvmField val owner: Any?, @JvmField val kind: Byte)

/** The sink's builder: context (a), graph (b), clock (c), video track (d), frame processors (e), offset (g), listeners (h). */
class i05(
    @JvmField val a: android.content.Context, @JvmField val b: Any?, @JvmField val c: m76, @JvmField val d: Boolean,
    @JvmField val e: zp6?, @JvmField val g: Long, @JvmField val h: jc7?,
)

// ---- media3-effect's video compositor (not served): DefaultVideoCompositor's parts under their shrunk names ----

/** The compositor's input listener (a released output frame), its listener (ended, errors) and its output (a composited texture). */
interface FrameReleaseListener { fun onFrameReleased(timeUs: Long) }
interface SchedulerListener {
    fun onEnded()
    fun onError(error: Exception)
}
interface FrameRenderer { fun render(source: Any, texture: GlTexture, presentationTimeUs: Long) }

/** GlObjectsProvider and a GL texture (GlTextureInfo): there is no GL here, so a texture is its size. */
interface GlEnvironment
class GlTexture(@JvmField val width: Int, @JvmField val height: Int)
class RenderProgram

/** The compositor's GL program: draws the layers into the output texture (no GL here: it keeps what it was given). */
class CompositorShader(@JvmField val context: android.content.Context, @JvmField val kind: Byte) {
    @JvmField var lastLayers: List<*>? = null
    @JvmField var lastOutput: GlTexture? = null
    fun composite(layers: List<*>, output: GlTexture) {
        lastLayers = layers
        lastOutput = output
    }
}

/** The output texture pool: capacity textures of the configured size, handed out and freed in order. */
class TexturePool(@JvmField val useHighPrecision: Boolean, @JvmField val capacity: Int) {
    private var width = 0
    private var height = 0
    private var inUse = 0
    fun freeCount() = capacity - inUse
    fun ensureConfigured(environment: GlEnvironment, width: Int, height: Int) { this.width = width; this.height = height }
    fun acquire(): GlTexture { check(inUse < capacity) { "no free texture" }; inUse++; return GlTexture(width, height) }
    fun release() { check(inUse > 0) { "no texture in use" }; inUse-- }
}

/** LongArrayQueue on media3's. */
class LongQueue(capacity: Int) {
    private val real = androidx.media3.common.util.LongArrayQueue(maxOf(capacity, 1))
    fun add(value: Long) = real.add(value)
    fun element(): Long = real.element()
    fun remove(): Long = real.remove()
    fun size(): Int = real.size()
}

/** VideoFrameProcessingTaskExecutor: runs the compositor's tasks on its executor, failures to the listener. */
class TaskExecutor(@JvmField val executor: java.util.concurrent.ScheduledExecutorService, @JvmField val shouldShutdown: Boolean, @JvmField val errors: ErrorForwarder) {
    fun submit(task: Runnable, urgent: Boolean) {
        executor.submit { try { task.run() } catch (e: Exception) { errors.forward(e) } }
    }
}

class ErrorForwarder(@JvmField val listener: SchedulerListener, @JvmField val kind: Byte) {
    fun forward(e: Exception) = listener.onError(e)
}

/** An input's frames waiting (and whether the input ended). */
class FrameQueue {
    @JvmField val frames = java.util.ArrayDeque<QueuedFrame>()
    @JvmField var ended = false
}

/** A queued input frame: its texture and time, its layer settings and who takes it back. */
class QueuedFrame(@JvmField val info: FrameInfo, @JvmField val layerSettings: Any?, @JvmField val releaser: FrameReleaser)
class FrameInfo(@JvmField val texture: GlTexture, @JvmField val timeUs: Long)
fun interface FrameReleaser { fun release(timeUs: Long) }

/** A texture with its layer settings, as the shader draws it. */
class InputLayer(@JvmField val texture: GlTexture, @JvmField val settings: Any?)
class Dimensions(@JvmField val width: Int, @JvmField val height: Int) {
    companion object {
        /** A packed Compose size's smaller side (Size.minDimension, LineDrawer's icon scale). */
        @JvmStatic fun px(size: Long): Float = androidx.compose.ui.geometry.Size(size).minDimension
    }
}

/** Guava's ImmutableList (count, EMPTY) and its builder, on Guava's. */
class ArrayBackedList(private val list: ImmutableList<Any?>) : BackingList() {
    override val size get() = list.size
    override fun get(index: Int): Any? = list[index]
    @JvmField val count = list.size
    companion object { @JvmField val EMPTY = ArrayBackedList(ImmutableList.of()) }
}

class ListBuilder(expectedSize: Int) {
    private val real = ImmutableList.builderWithExpectedSize<Any?>(expectedSize)
    fun add(item: Any?) { real.add(item) }
    fun build() = ArrayBackedList(real.build())
}

object FrozenList {
    @JvmField val EMPTY_CURSOR = ListCursor(emptyList<Any?>().listIterator())
    @JvmStatic fun fromArray(count: Int, items: Array<Any?>) = ArrayBackedList(ImmutableList.copyOf(items.copyOf(count)))
    @JvmField val EMPTY: List<Any?> = ImmutableList.of()
}

/** Guava's expanded capacity of a growing builder. */
object CapacityUtils {
    @JvmStatic fun grow(oldCapacity: Int, minCapacity: Int): Int {
        var capacity = oldCapacity + (oldCapacity shr 1) + 1
        if (capacity < minCapacity) capacity = Integer.highestOneBit(minCapacity - 1) shl 1
        return if (capacity < 0) Int.MAX_VALUE else capacity
    }
}

/** The frames at or before a time (Iterables.filter with its predicate), on Guava's. */
class TimestampFilter(@JvmField val timeUs: Long) : com.google.common.base.Predicate<Any?> {
    override fun apply(frame: Any?) = (frame as QueuedFrame).info.timeUs <= timeUs
}

class FilteredIterable(private val items: Iterable<Any?>, private val filter: TimestampFilter) : Iterable<Any?> {
    override fun iterator(): Iterator<Any?> = FilteredIterator(items.iterator(), filter)
}

class FilteredIterator(iterator: Iterator<Any?>, filter: TimestampFilter) : Iterator<Any?> by com.google.common.collect.Iterators.filter(iterator, filter)

/** VideoFrameProcessingException and GlUtil.GlException. */
class FrameProcessingException(message: String?) : Exception(message)
class GlOperationException(message: String?) : Exception(message)

/** The compositor's setup task (kind 1: its GL objects; none here). */
class SchedulerTask(@JvmField val scheduler: Any?, @JvmField val kind: Byte) : Runnable {
    override fun run() {}
}

/** An output frame released at a time: its textures go back to the pool, and the next batch composes. */
class FrameReleaseTask(@JvmField val kind: Byte, @JvmField val timeUs: Long, @JvmField val scheduler: VideoFrameScheduler) : Runnable {
    override fun run() {
        with(scheduler) {
            while (lastReleaseTimes.size() > 0 && lastReleaseTimes.element() <= timeUs) {
                frameReleaseState.release()
                lastReleaseTimes.remove()
                bufferTimes.remove()
            }
            flushBatch()
        }
    }
}
