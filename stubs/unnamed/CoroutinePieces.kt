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
