/*
 * Wraps one call to SyncTasks.execute as a two-argument restricted suspend lambda. create copies
 * the captured values into a new instance and stores the SyncScope argument in data, and invoke
 * runs that copy. started marks that execute has already been called. A later resume therefore
 * only rethrows a failed result and then completes with Unit.
 */
package unnamed

import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlinx.coroutines.CoroutineScope

class SyncCoroutine(
    val scope: CoroutineScope,
    val repository: SyncRepository,
    val onSuccess: ValueConsumer,
    val block: SyncBlock,
    val onFailure: ValueConsumer,
    completion: Continuation<Any?>?
) : RestrictedSuspendLambda(2, completion), (Any?, Any?) -> Any? {
    var started: Boolean = false
    var data: Any? = null

    override fun create(value: Any?, completion: Continuation<Any?>): Continuation<Any?> {
        val coroutine = SyncCoroutine(scope, repository, onSuccess, block, onFailure, completion)
        coroutine.data = value
        return coroutine
    }

    @Suppress("UNCHECKED_CAST")
    override fun invoke(value: Any?, completion: Any?): Any? {
        return (create(value as SyncScope?, completion as Continuation<Any?>) as SyncCoroutine).invokeSuspend(Result.success(Unit))
    }

    override fun invokeSuspend(result: Result<Any?>): Any? {
        if (started) {
            if (!started) {
                Logger2.error("call to 'resume' before 'invoke' with coroutine")
                return null
            }
            ResultHelper.throwOnFailure(result)
        } else {
            ResultHelper.throwOnFailure(result)
            val s = data as SyncScope?
            started = true
            // Passes this as the continuation. If execute suspends, its resume re-enters
            // invokeSuspend with started already true.
            if (SyncTasks.execute(s, scope, repository, onSuccess, block, onFailure, this) === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
        }
        return Unit
    }
}
