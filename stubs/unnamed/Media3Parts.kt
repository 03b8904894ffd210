package unnamed

import androidx.media3.common.C
import androidx.media3.common.TrackGroup
import androidx.media3.common.util.Util
import androidx.media3.extractor.ExtractorInput
import androidx.media3.extractor.TrackOutput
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

abstract class MediaTimeline : Timeline()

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

/** Timeline.Window: dynamic (live, may grow) or not. */
open class TimelineWindow {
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
class ListCursor(iterator: ListIterator<Any?>) : ListIterator<Any?> by iterator

/** TrackOutput: sampleMetadata under its shrunk name. */
interface bz6 : TrackOutput {
    fun a(timeUs: Long, flags: Int, size: Int, offset: Int, cryptoData: az6?) = sampleMetadata(timeUs, flags, size, offset, cryptoData?.real)
}

/** TrackOutput.CryptoData. */
class az6(@JvmField val real: TrackOutput.CryptoData)

/** ExtractorInput: peekFully (C) and resetPeekPosition (t) under their shrunk names. */
interface h02 : ExtractorInput {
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
}

/** Shows an image on the view (the runnable the proxy posts). */
class ImageDispatch(@JvmField val host: CameraImageHost, @JvmField val bitmap: android.graphics.Bitmap, @JvmField val kind: Byte) : Runnable {
    override fun run() { host.image = bitmap }
}
