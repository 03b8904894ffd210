package unnamed

import com.evmevia.app.feature.video.VideoRejectInfo
import java.io.File

/** A recording picked or made for a post: the file, its MIME type and its length. */
class RecordedVideo(val file: File, val fileType: String, val durationMs: Int)

/** Where a [VideoUploader] stands. */
sealed interface UploadState

object UploadIdle : UploadState

data class UploadProgress(val progress: Float) : UploadState

object UploadProcessing : UploadState

data class UploadSucceeded(val videoId: String, val status: VideoStatus) : UploadState

data class UploadFailed(
    val kind: UploadErrorKind,
    val requiresRerecord: Boolean,
    val rejectInfo: VideoRejectInfo?,
    val videoId: String?,
    /** The message to show, where the caller gives one (SubmitCrowdPost's failed attach). */
    val messageId: Int? = null,
) : UploadState {
    constructor(messageId: Int, requiresRerecord: Boolean, rejectInfo: VideoRejectInfo?, videoId: String?) :
        this(UploadErrorKind.Server, requiresRerecord, rejectInfo, videoId, messageId)
}

object UploadCancelled : UploadState

enum class UploadErrorKind { ConsentRequired, Rejected, Invalid, Unavailable, TooMany, Server, Network }

/**
 * A video's status as the video API writes it. The code branches on the position: 1 and 2 are
 * accepted (1 playable), 3 and 4 failed; an unknown value reads as [Pending].
 */
enum class VideoStatus(val value: String) {
    Pending("pending"), Ready("ready"), Processing("processing"), Rejected("rejected"), Failed("failed");

    companion object : VideoStatusCompanion() {
        fun fromValue(value: String?): VideoStatus = VideoStatusCompanion.fromValue(value)
        fun from(value: String?): VideoStatus = fromValue(value)
    }
}

/** [VideoStatus]'s companion under the name the Java callers give its type. */
open class VideoStatusCompanion {
    companion object {
        @JvmStatic
        fun fromValue(value: String?): VideoStatus = VideoStatus.entries.firstOrNull { it.value == value } ?: VideoStatus.Pending
    }
}
