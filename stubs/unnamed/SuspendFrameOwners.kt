package unnamed

// Owners of suspend functions whose frames (ContinuationImpl subclasses) are first-commit files but
// whose bodies are not in the tree, and which nothing in the tree calls. Each owner has the
// signature its frame re-enters it with and nothing more. A frame re-enters its function only to
// resume it; the steps after the suspension are not in the tree, so the function ends the call
// with the value the frame was resumed with (a failure is rethrown).

internal fun endResumed(result: Any?): Any? {
    CoroutineResult.throwOnFailure(result)
    return result
}

/** What CollectContinuation's collect reads from (notes: a SharedFlow slot or impl, guess). */
interface CollectScope

/** What CollectContinuation's collect emits to: kotlinx's FlowCollector. */
interface CollectTarget : kotlinx.coroutines.flow.FlowCollector<Any?>

/** The owner of CollectContinuation's function (notes: kotlinx's SharedFlowImpl.collect). */
object SafeSharedFlowImpl {
    @JvmStatic fun collect(scope: CollectScope?, start: Long, frame: CollectContinuation): Any? = endResumed(frame.result)
}

/** What DelayContinuation's awaitDelay belongs to. */
interface DelayOwner

/** The owner of DelayContinuation's function. */
object BasicFlow {
    @JvmStatic fun awaitDelay(delayMillis: Long, owner: DelayOwner?, frame: DelayContinuation): Any? = endResumed(frame.result)
}

/** The state OperationContinuation keeps across its suspension. */
interface SuspendState

/** The owner of OperationContinuation's function (an operation with a timeout). */
open class SuspendOperation {
    fun run(input: Any?, timeoutMillis: Long, state: SuspendState?, frame: OperationContinuation): Any? = endResumed(frame.result)
}

/** The parts ProcessContinuation's process walks: its owner, the source, each item. */
interface ProcessOwner
interface ProcessSource
interface ProcessItem

/** The owner of ProcessContinuation's function. */
object ConflatedPriorityChannel {
    @JvmStatic fun process(owner: ProcessOwner?, source: ProcessSource?, items: List<*>?, item: ProcessItem?, value: Any?, frame: ProcessContinuation): Any? =
        endResumed(frame.resultValue)
}

/** kotlin's ContinuationImpl under the name SuspendingContinuation2 extends. */
abstract class qz0(completion: kotlin.coroutines.Continuation<Any?>?) : BaseContinuation(completion)

/** The owner of SuspendingContinuation2's function `d`. */
open class p11 {
    fun d(flags: Int, frame: SuspendingContinuation2): Any? = endResumed(frame.result)
}
