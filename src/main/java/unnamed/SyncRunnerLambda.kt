// SuspendLambda is internal to the Kotlin standard library.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS", "UNCHECKED_CAST")

package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlinx.coroutines.CoroutineScope

// Two suspend lambdas launched by SyncRunner; kind selects the body.
class SyncRunnerLambda(
    val owner: SyncRunner,
    completion: Continuation<Any?>?,
    val kind: Byte,
) : SuspendLambda(2, completion), Function2<CoroutineScope, Continuation<Any?>, Any?> {
    /**
     * Step counter: 0 before the first pass, 1 while waiting in the first suspending call, 2 while
     * waiting in the second; any other value is rejected on resume.
     */
    var label: Byte = 0

    /**
     * create and invoke ignore the CoroutineScope argument; each call builds a fresh instance for
     * the same owner and kind and runs it from step 0.
     */
    public override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> =
        when (kind) {
            0.toByte() -> SyncRunnerLambda(owner, completion as Continuation<Any?>, 0)
            else -> SyncRunnerLambda(owner, completion as Continuation<Any?>, 1)
        }

    public override fun invoke(p1: CoroutineScope, p2: Continuation<Any?>): Any? =
        when (kind) {
            0.toByte() -> (create(p1, p2) as SyncRunnerLambda).invokeSuspend(Result.success(Unit))
            else -> (create(p1, p2) as SyncRunnerLambda).invokeSuspend(Result.success(Unit))
        }

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        return when (kind) {
            0.toByte() -> {
                val label = this.label
                if (label != 0.toByte()) {
                    if (label != 1.toByte()) {
                        if (label == 2.toByte()) {
                            result.getOrThrow()
                            return Unit
                        }
                        Logger2.fail("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    result.getOrThrow()
                } else {
                    result.getOrThrow()
                    val readiness = owner.readiness
                    this.label = 1
                    // Kind 0 first waits for the owner's readiness signal, so updates are not
                    // collected before that signal completes.
                    val value = (readiness.signal as ReadySignal).await(this)
                    if (value === COROUTINE_SUSPENDED) {
                        return COROUTINE_SUSPENDED
                    }
                }
                // Updates of whichever state is current at this point are buffered and handed to a
                // SyncCollector; the lambda yields Unit only when that collection ends, either
                // directly or on a resume at step 2.
                val flow = FlowOps.buffer(owner.currentState().updates, -1)
                val collector = SyncCollector(owner, 3)
                this.label = 2
                if (flow.collect(collector, this) === COROUTINE_SUSPENDED) {
                    return COROUTINE_SUSPENDED
                }
                Unit
            }
            else -> {
                val status = owner.status
                val label = this.label
                var error: Throwable? = null
                if (label != 0.toByte()) {
                    if (label != 1.toByte()) {
                        if (label == 2.toByte()) {
                            // Errors from sync are not caught here; getOrThrow rethrows them to
                            // the caller.
                            return result.getOrThrow() as SyncResult?
                        }
                        Logger2.fail("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    // A connect failure, whether thrown at once or delivered on resume, is
                    // captured instead of propagated.
                    try {
                        result.getOrThrow()
                    } catch (e: Throwable) {
                        error = e
                    }
                } else {
                    result.getOrThrow()
                    // Kind 1 returns a failure status as it is, without connecting or syncing.
                    if (status.snapshot() is FailureResult) {
                        return status.snapshot()
                    }
                    try {
                        this.label = 1
                        if (owner.connect(this) === COROUTINE_SUSPENDED) {
                            return COROUTINE_SUSPENDED
                        }
                    } catch (e: Throwable) {
                        error = e
                    }
                }
                // Any captured error becomes ErrorResult(error, -1), and sync is skipped.
                if (error != null) {
                    return ErrorResult(error, -1)
                }
                this.label = 2
                // sync runs with false only after connect has succeeded; its result, or the one
                // delivered on resume at step 2, is returned as SyncResult?.
                val value = owner.sync(false, this)
                if (value === COROUTINE_SUSPENDED) {
                    return COROUTINE_SUSPENDED
                }
                value as SyncResult?
            }
        }
    }
}
