// Names core's merged files (SuspendActionLambda2, ...) use: compose-foundation's anchored drag on the
// swipe state ([SwipeAnchor]), supabase-kt's session source, and the app's video upload block.
package unnamed

import com.evmevia.app.feature.video.VideoApiClient
import com.evmevia.app.feature.video.VideoInitResponse
import java.io.File
import kotlinx.coroutines.CoroutineScope

/** The inputs an anchored drag restarts on: the anchors and the locked target (kind 4). */
class AnchorTask(val anchor: SwipeAnchor, val kind: Int) : () -> Any? {
    override fun invoke(): Any? = anchor.anchors.toList() to anchor.dragTarget
}

/** The inputs a move to a value restarts on: the anchors and the value (kind 3). */
class StateWork(val anchor: SwipeAnchor, val kind: Int) : () -> Any? {
    override fun invoke(): Any? = anchor.anchors.toList() to anchor.value.getValue()
}

/** A drag block: moves the state towards the target. */
fun interface ScopedBlock { suspend fun run(anchor: SwipeAnchor, target: Any?) }

/** An offset that animates to a position (Animatable). */
interface ProgressState { fun animate(target: Float, spec: Any?) }

/** The anchors' positions by value (DraggableAnchors.positionOf). */
fun interface AnchorPositions { fun position(value: Any?): Float }

/** A snapshot-state cell read and written through getValue/setValue. */
class ValueCell {
    private val state = androidx.compose.runtime.mutableStateOf<Any?>(null)
    fun getValue(): Any? = state.value
    fun setValue(value: Any?) { state.value = value }
}

/** supabase-kt's SessionSource: where a saved session came from. */
typealias SessionOrigin = io.github.jan.supabase.auth.status.SessionSource

/** A recorded video to upload. */
typealias VideoFile = RecordedVideo

/** The video upload's closing step on its repository (kind 12); nothing in the tree says what it does, so it is held. */
class ScopeCloseTask(val target: Any?, val kind: Int)

/** Sends [file] to the upload address that init handed out ([VideoApiClient.uploadVideo]); a suspend block of its scope. */
class VideoUploadBlock(
    val file: File,
    val api: VideoApiClient,
    val response: VideoInitResponse,
    val closeTask: ScopeCloseTask,
    completion: Any?,
    val kind: Int,
) : suspend (CoroutineScope) -> Any? {
    override suspend fun invoke(scope: CoroutineScope): Any? = api.uploadVideo(response, file)
}
