package unnamed

import androidx.compose.runtime.mutableStateOf
import org.webrtc.VideoSink
import org.webrtc.VideoTrack

// The app's pieces that MultiCaseLambda's cases name: the call's evidence rule (case 14), the remote video's
// sink task (case 16), a swipe-up dismiss (cases 18, 19) and a video playback handle (case 21).

/** What [ImageValidator] says of a list of evidence images. */
enum class ValidationResult { OK, TOO_MANY }

/** The call report's evidence rule: at most three images, as the call screen's "add evidence" button allows. */
object ImageValidator {
    const val MAX_IMAGES = 3

    @JvmStatic fun validate(images: List<EvidenceImage>): ValidationResult =
        if (images.size > MAX_IMAGES) ValidationResult.TOO_MANY else ValidationResult.OK
}

/**
 * Merged runnables: kind 8 attaches the call screen's renderer to the remote video track (posted on the UI
 * thread by MultiCaseLambda case 16); the other kinds have no body in the tree.
 */
class TrackSinkTask(@JvmField val first: Any?, @JvmField val second: Any?, @JvmField val kind: Byte) : Runnable {
    override fun run() = when (kind.toInt()) {
        8 -> (first as VideoTrack).addSink(second as VideoSink)
        else -> throw UnsupportedOperationException("TrackSinkTask kind $kind: its body is not in the tree")
    }
}

/** A swipe-up to dismiss: set while the drag is past the threshold (case 18). */
class SwipeDismissState { @JvmField val dismissTriggered = mutableStateOf(false) }

/** What hosts a [SwipeDismissState] (case 19's effect; its disposal is not in the tree). */
interface SwipeHost

/** A video's playback that a [VideoRepository] holds (case 21's effect; its disposal is not in the tree). */
interface PlaybackHandle
