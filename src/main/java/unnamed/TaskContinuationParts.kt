package unnamed

import android.content.Context
import android.graphics.Bitmap
import android.media.MediaMetadataRetriever
import android.net.Uri

/** The context a video pick is read with (TaskContinuation kinds 2 and 3); also the transformer's decoder factory (AssetLoaderVideoRenderer). */
class MediaContext(@JvmField val context: Context) {
    /** A started decoder of [format]'s sample type, configured with [mediaFormat] onto [surface]. */
    fun createDecoder(mediaFormat: android.media.MediaFormat, format: Format, surface: android.view.Surface?, secure: Boolean,
                      logSessionId: android.media.metrics.LogSessionId?): DecoderWrapper {
        val codec = android.media.MediaCodec.createDecoderByType(format.sampleMimeType ?: throw decoderException(format, "No sample MIME type."))
        try {
            codec.configure(mediaFormat, surface, null, 0)
            codec.start()
        } catch (e: Exception) {
            codec.release()
            throw e
        }
        return DecoderWrapper(codec)
    }

    companion object {
        /** The export failure of a decoder for [format]. */
        @JvmStatic fun decoderException(format: Format, reason: String) = RenderException("$reason Format: ${format.real}", format)

        /** A numeric metadata key of [retriever]; 0 when it is absent or not a number. */
        @JvmStatic
        fun readMetadataLong(retriever: MediaMetadataRetriever, key: Int): Long =
            retriever.extractMetadata(key)?.toLongOrNull() ?: 0L
    }
}

/** A holder of the value the composer hands on (its [primary] is the pick's [MediaContext]). */
class PayloadHolder(@JvmField val primary: Any?) {
    /** Also an entry of the typeface applier's history (ComposeLambda2 kind 15): a resolved typeface's value, then the entry before it. */
    @JvmField var payload: Any? = (primary as? ResolvedTypeface)?.value
    @JvmField var previous: PayloadHolder? = null
    /** As supabase-kt's logger holder (AuthClient.context): its tag and writer. */
    @JvmField var secondary: Any? = null
    @JvmField var tertiary: Any? = null

    constructor(resolved: Any?, previous: PayloadHolder?) : this(resolved) { this.previous = previous }
}

/** What the post composer's video pick is loaded with: its context, as the media and as the payload. */
class LoadRequest(context: Context) {
    @JvmField val media = MediaContext(context)
    @JvmField val payload = PayloadHolder(media)
    /** The video API a post's video is attached through (SubmitCrowdPost). */
    lateinit var videoApi: com.evmevia.app.feature.video.VideoApiClient
}

/** A picked video's metadata (TaskContinuation kind 3). */
class VideoMetadata(
    @JvmField val durationMs: Long,
    @JvmField val width: Int,
    @JvmField val height: Int,
    @JvmField val rotation: Int,
    @JvmField val sizeBytes: Long,
)
typealias VideoMeta = VideoMetadata

/** Why a picked video is refused (kind 3 gives the first three; the composer names them all). */
enum class ClipValidation { TooLong, TooShort, TooLarge, Unreadable, Unsupported, ProcessFailed }
typealias DurationStatus = ClipValidation

/** The picked video whose first frame the composer shows (kind 2). */
class FrameRequest(@JvmField val uri: Uri, @JvmField val meta: VideoMetadata?)

/** The first frame at most 480 px on its longer side (API 27's scaled frame). */
object FrameGrabberApi27 {
    @JvmStatic
    fun grab(retriever: MediaMetadataRetriever): Bitmap? =
        retriever.getScaledFrameAtTime(0L, MediaMetadataRetriever.OPTION_CLOSEST_SYNC, 480, 480)
}
