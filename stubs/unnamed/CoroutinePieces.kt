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
