package unnamed

// kotlinx.coroutines pieces under the names the code reads them by.

/** A job state that is not complete yet (kotlinx's Incomplete), as AbstractCoroutine.getState reports it. */
class PendingState(@JvmField val state: Any?)

/** A job that failed (kotlinx's CompletedExceptionally) and its cause. */
class FailedState(@JvmField val cause: Throwable)

/** A deferred value's completed result (Deferred.getCompleted, as AwaitableJob names it). */
interface Deferred {
    fun await(): Any?
}

/** kotlin's CoroutineStackFrame with the caller typed as one (ContinuationWrapper2). */
interface CoroutineFrame : kotlin.coroutines.jvm.internal.CoroutineStackFrame {
    override val callerFrame: CoroutineFrame?
}

/** kotlinx.coroutines' Symbol: a named marker value (the byte is the shrunk class's kind). */
class NamedSymbol(@JvmField val symbol: String, @JvmField val kind: Byte) {
    override fun toString() = "<$symbol>"
}

/** A waiting coroutine that can be cancelled or resumed (kotlinx's CancellableContinuation, as the queues keep it). */
interface CancellableTask {
    fun cancel(cause: Throwable?): Boolean

    fun resumeWith(result: Any?)
}

/** A queued request (SuspendRequestQueue) and its continuation; the other kind of queued item. */
class PendingRequest(@JvmField val continuation: CancellableTask)

class PendingItem(@JvmField val continuation: CancellableTask)

/** Compose's MutableVector as SuspendRequestQueue reads it: the content array and the used size. */
class ObjectVector(@JvmField var content: Array<Any?>) {
    @JvmField var size = 0

    fun add(item: Any?) {
        if (size == content.size) content = content.copyOf(size * 2)
        content[size++] = item
    }

    fun clear() {
        content.fill(null, 0, size)
        size = 0
    }
}

/** The outlined state check (check(false) { message }). */
object StateChecks {
    @JvmStatic fun illegalState(message: String): Nothing = throw IllegalStateException(message)
}

/** What a DelayedResume resumes: the continuation still waiting, if any (resumed with a raw result or failure). */
interface ResumeHolder {
    val continuation: CancellableTask?
}

/** The failure a waiter is resumed with when its time is up. */
class Timeout(@JvmField val millis: Long) : java.util.concurrent.CancellationException("Timed out waiting for $millis ms")

/** Compose's ProduceStateScope over a state (q75; compose keeps its ProduceStateScopeImpl private). */
class q75(state: androidx.compose.runtime.MutableState<Any?>, override val coroutineContext: kotlin.coroutines.CoroutineContext) :
    androidx.compose.runtime.ProduceStateScope<Any?>, androidx.compose.runtime.MutableState<Any?> by state {
    override suspend fun awaitDispose(onDispose: () -> Unit): Nothing =
        try { kotlinx.coroutines.suspendCancellableCoroutine<Nothing> { } } finally { onDispose() }
}
