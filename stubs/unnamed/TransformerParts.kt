package unnamed

import android.media.MediaCodec
import android.media.MediaFormat
import android.media.metrics.LogSessionId
import android.view.Surface
import androidx.media3.common.C

// media3-transformer's asset loader renderers (Maven serves neither media3-transformer nor media3-effect) under the
// names AssetLoaderVideoRenderer, RendererFactory and ObjectProvider use. media3's Format, ColorInfo and the codec
// helpers are served: Format and ColorInfo here hold the real ones (their builder's fields are private in media3).
// Nothing in the app builds RendererFactory (the export that would, FriendActionTask kind 4, is built by nothing), so the
// renderer base, the audio renderer and the factory's collaborators are plain stand-ins with the members called.

/**
 * The asset loader's base renderer on the tree's BaseRenderer: its clock ([trackFormats]) and listener ([sampleSink]),
 * the decoder and the sample consumer ([videoSink]) it feeds, the flags-only buffer and the hooks a track's renderer
 * fills. Rendering drains the decoder's output while [processOutputBuffer] asks for more.
 */
abstract class AssetLoaderBaseRenderer(trackType: Int, @JvmField val trackFormats: TrackFormats, @JvmField val sampleSink: SampleSink) :
    BaseRenderer(trackType), mz {
    @JvmField var decoder: DecoderWrapper? = null
    @JvmField var videoSink: SampleConsumer? = null
    @JvmField var endOfStream = false
    @JvmField var minIntervalUs = C.TIME_UNSET
    @JvmField val bufferFlags = DecoderInputBuffer()
    @JvmField var startTimeUs = 0L
    @JvmField var lastFrameTimeUs = 0L

    @Throws(RenderException::class) abstract fun processOutputBuffer(): Boolean
    abstract fun onQueueInputBuffer(buffer: DecoderInputBuffer)
    abstract fun adjustInputFormat(inputFormat: Format): Format
    @Throws(RenderException::class) abstract fun onCodecConfigure(format: Format)
    abstract fun onOutputFormatChanged(format: Format)
    abstract fun preprocessInput(buffer: DecoderInputBuffer): Boolean
    abstract fun adjustOutputFormat(format: Format): Format

    override fun render(positionUs: Long, realtimeUs: Long) {
        if (decoder == null || endOfStream) return
        try {
            while (processOutputBuffer()) Unit
        } catch (e: RenderException) {
            throw IllegalStateException(e)
        }
    }

    override fun redraw() {}
}

/** The transformer's clock (TransformerMediaClock) as the renderers share it; cl0 is its shrunk name. */
open class TrackFormats
class cl0(@JvmField val kind: Byte) : TrackFormats()

/** AssetLoader.Listener, which the renderers report their tracks to; vm is its shrunk name. */
interface SampleSink
interface vm : SampleSink

/** The decoder factory (Codec.DecoderFactory): its context ([MediaContext]) and the decoder it made last. */
open class FrameSource(@JvmField val mediaContext: Any?) {
    @JvmField var decoderHandle: Any? = null
}

/** The video sample consumer: its input surface, registering a frame, the frames pending, end of input. */
interface SampleConsumer {
    fun getSurface(): Surface?
    fun shouldRender(presentationTimeUs: Long): Boolean
    fun getNextOutputIndex(): Int
    fun signalEndOfStream()
}

/** DecoderInputBuffer (a SampleBuffer), its flags read through getFlags. */
open class DecoderInputBuffer : SampleBuffer() {
    fun getFlags(): Int = flags
}

/** ExportException of a codec: the reason and the format. */
class RenderException(message: String?, @JvmField val format: Format?) : Exception(message)

/** The transformer's codec (DefaultCodec) on a MediaCodec: the output buffer it holds, skipped or rendered; ended at end of stream. */
class DecoderWrapper(private val codec: MediaCodec) {
    @JvmField val bufferInfo = MediaCodec.BufferInfo()
    @JvmField val outputIndex = C.INDEX_UNSET
    private var bufferIndex = C.INDEX_UNSET
    private var ended = false

    fun getHandle(): Any = codec.name
    fun isEnded() = ended
    fun hasOutput(wait: Boolean): Boolean {
        if (bufferIndex >= 0) return true
        if (ended) return false
        val index = codec.dequeueOutputBuffer(bufferInfo, if (wait) 10_000L else 0L)
        if (index < 0) return false
        if (bufferInfo.flags and MediaCodec.BUFFER_FLAG_END_OF_STREAM != 0) {
            ended = true
            codec.releaseOutputBuffer(index, false)
            return false
        }
        bufferIndex = index
        return true
    }
    fun skipOutputBuffer() = release(false, 0L)
    fun renderOutputBuffer(presentationTimeUs: Long, render: Boolean) = release(render, presentationTimeUs * 1000L)
    private fun release(render: Boolean, timeNs: Long) {
        if (render) codec.releaseOutputBuffer(bufferIndex, timeNs) else codec.releaseOutputBuffer(bufferIndex, false)
        bufferIndex = C.INDEX_UNSET
    }
}

/** media3's Format, built from [FormatBuilder]: the colour info, size and sample MIME type the renderer reads. */
class Format(builder: FormatBuilder) {
    @JvmField val real: androidx.media3.common.Format = builder.real.setColorInfo(builder.colorInfo?.real).build()
    @JvmField val colorInfo: ColorInfo? = builder.colorInfo
    @JvmField val width = real.width
    @JvmField val height = real.height
    @JvmField val sampleMimeType: String? = real.sampleMimeType
    fun buildUpon() = FormatBuilder(real.buildUpon()).also { it.colorInfo = colorInfo }
}

class FormatBuilder(@JvmField val real: androidx.media3.common.Format.Builder) {
    @JvmField var colorInfo: ColorInfo? = null
    fun setFrameRate(frameRate: Float): FormatBuilder = also { real.setFrameRate(frameRate) }
}

/** media3's ColorInfo: its transfer, validity and whether that transfer is HDR. */
class ColorInfo(@JvmField val real: androidx.media3.common.ColorInfo) {
    @JvmField val colorTransfer = real.colorTransfer
    fun isValid() = real.isValid

    companion object {
        @JvmField val SDR_BT709_LIMITED = ColorInfo(androidx.media3.common.ColorInfo.SDR_BT709_LIMITED)
        @JvmStatic fun isHdr(colorInfo: ColorInfo?) = androidx.media3.common.ColorInfo.isTransferHdr(colorInfo?.real)
    }
}

/** MediaCodecUtil's codec profile and level of a format. */
object CodecProfiles {
    @JvmStatic fun getProfileAndLevel(format: Format): android.util.Pair<Int, Int>? =
        androidx.media3.exoplayer.mediacodec.MediaCodecUtil.getCodecProfileAndLevel(format.real)
}

/** A device model compared with a name, case aside. */
object DeviceModels {
    @JvmStatic fun matchesModel(model: String?, name: String) = com.google.common.base.Ascii.equalsIgnoreCase(model, name)
}

/** The exporter's configuration as the renderers factory reads it: drop audio (b), drop video (c), the frame rate (e). */
class mr1(@JvmField val b: Boolean, @JvmField val c: Boolean, @JvmField val e: Int)

/** media3's Renderer as a renderers factory hands it out. */
interface mz

/** A renderer event listener (video, audio, text or metadata output). */
interface ny1

/** RenderersFactory of the asset loader: one listener type for the four outputs. */
interface go5 {
    fun createRenderers(handler: android.os.Handler, muxCallback: ny1, errorCallback: ny1, metadataCallback: ny1, drmEventListener: ny1): Array<mz>
}

/** The asset loader's audio renderer: what it is handed (decoder factory, clock, listener, log session). */
class vx1(@JvmField val decoderFactory: FrameSource, @JvmField val clock: TrackFormats, @JvmField val listener: SampleSink, @JvmField val logSessionId: LogSessionId?) : mz

/** ExoPlayer.Builder's suppliers: Guava's Supplier; the load control and bandwidth meter under their names here. */
interface ValueSupplier : com.google.common.base.Supplier<Any?>
interface LoadController : androidx.media3.exoplayer.LoadControl
interface BandwidthTracker : androidx.media3.exoplayer.upstream.BandwidthMeter
