package unnamed

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import java.io.InputStream
import java.nio.ByteBuffer
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import okio.Source
import okio.source

// Non-Compose library pieces R8 merged into CoreUtils: kotlin ranges and checks, okio's input
// stream source, emoji2's metadata table, androidx.lifecycle's started-state wait and
// androidx.startup-style pending tasks, Compose text field values.

/** Stands in for kotlin.ranges.IntProgression (first, last, step; EMPTY). */
open class IntSpan(@JvmField val first: Int, @JvmField val last: Int, @JvmField val step: Int) : IndexRange {
    override fun iterator() = IntRangeIterator(first, last, step)

    companion object {
        @JvmField val EMPTY = IntSpan(1, 0, 1)
    }
}

class IntStepProgression(first: Int, last: Int, step: Int) : IntSpan(first, last, step)

typealias LongSpan = LongRange

object Requirements {
    @JvmStatic fun fail(message: String, value: Any?, terminator: Int): Nothing =
        throw IllegalArgumentException(message + value + terminator.toChar())
}

object Failures {
    @JvmStatic fun raise(message: String): Nothing = throw java.io.IOException(message)
    @JvmStatic fun throwIllegalState(message: String): Nothing = throw IllegalStateException(message)
    @JvmStatic fun noSuchElement(message: String): Nothing = throw NoSuchElementException(message)
    @JvmStatic fun illegalState(): Nothing = throw IllegalStateException()
    @JvmStatic fun fail(message: String): Nothing = throw IllegalStateException(message)
}

/** A never-reached branch's failure; also media3's renderer-ready listener event under this name (event, renderer, track type, ready). */
class Unreachable(@JvmField val event: Event?, @JvmField val index: Int, @JvmField val trackType: Byte, @JvmField val ready: Boolean) {
    companion object {
        @JvmStatic fun fail(): Nothing = throw kotlin.NoWhenBranchMatchedException()
    }
}

object SupportChecks {
    @JvmStatic fun <T> requireNonNull(value: T?): T = value ?: throw NullPointerException()

    /** material3's motion spec of a token (not animated here). */
    @JvmStatic fun motionSpec(kind: MotionKind, composer: UiComposer): Any? = null
}

/** Stands in for okio's InputStreamSource (a stream and its timeout). */
class StreamSource(stream: InputStream, @JvmField val timeout: StreamTimeout) : Source by stream.source()

typealias StreamTimeout = okio.Timeout

/** Stands in for emoji2's MetadataList: the buffer, the root table and its vtable. */
class MetadataTable {
    @JvmField var buffer: ByteBuffer? = null
    @JvmField var root = 0
    @JvmField var vtable = 0
    @JvmField var vtableSize: Short = 0
}

typealias StyledText = androidx.compose.ui.text.AnnotatedString

/** Stands in for Compose's TextFieldValue: the text and the packed selection. */
class EditorValue(@JvmField val text: StyledText, @JvmField val selection: Long)

typealias LifecycleBase = Lifecycle
typealias LifecycleRegistryImpl = LifecycleRegistry
typealias LifecycleState = Lifecycle.State
typealias LifecycleObserverBase = androidx.lifecycle.LifecycleObserver

/** The registry's current state. */
val LifecycleRegistry.state: Lifecycle.State get() = currentState

/** Resumes the waiter once the lifecycle reaches STARTED. */
class StartObserver(private val continuation: CancellableContinuation<Unit>) : LifecycleEventObserver {
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        if (event == Lifecycle.Event.ON_START && continuation.isActive) continuation.resume(Unit)
    }
}

/** A task that runs now or once the process is started. */
interface PendingTask {
    fun run()
}

class PendingOptions(@JvmField val waitForStart: Boolean)

abstract class PendingTaskImpl(@JvmField val options: PendingOptions, @JvmField val scope: CoroutineScope) : PendingTask {
    /** Completed with the task's result (ModeValueProvider completes it with Unit). */
    @JvmField val result = kotlinx.coroutines.CompletableDeferred<Any?>()

    fun complete(value: Any?): Boolean = result.complete(value)
}

/** The process lifecycle (androidx.lifecycle's ProcessLifecycleOwner): started here. */
object ProcessLifecycle : LifecycleOwner {
    val INSTANCE get() = this
    private val registry = LifecycleRegistry.createUnsafe(this).apply { currentState = Lifecycle.State.STARTED }
    override val lifecycle: Lifecycle get() = registry
}

object MainDispatch {
    @JvmField val dispatcher: CoroutineContext = Dispatchers.Main
}

/** A Compose snapshot and its read observer (not tracked here). */
class SnapshotRef(@JvmField val snapshot: androidx.compose.runtime.snapshots.Snapshot) {
    fun readObserver(): Any? = null
}

object RuntimeSupport {
    @JvmStatic fun runNow(task: PendingTask) = task.run()

    /** Compose's snapshot of this thread (with its read observer), entered and left around creating a transition. */
    @JvmStatic fun currentSnapshot(): SnapshotRef? = SnapshotRef(androidx.compose.runtime.snapshots.Snapshot.current)
    @JvmStatic fun enterSnapshot(snapshot: SnapshotRef?): SnapshotRef? = snapshot
    @JvmStatic fun exitSnapshot(snapshot: SnapshotRef?, entered: SnapshotRef?, observer: Any?) {}
}

object LaunchSupport {
    @JvmStatic fun compositeKeyHash(composer: UiComposer): Int = composer.compoundKeyHash.hashCode()

    @JvmStatic fun launch(scope: CoroutineScope, context: CoroutineContext?, start: i11?, block: suspend CoroutineScope.() -> Unit, mask: Int) =
        CoroutineBuilders.launch(scope, context, start, @Suppress("UNCHECKED_CAST") (block as Function2<Any?, Any?, Any?>), mask)
}
