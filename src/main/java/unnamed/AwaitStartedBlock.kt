/*
 * Delays a pending task until its lifecycle reaches STARTED, then runs it once, as a suspend block
 * taking a coroutine scope.
 */
package unnamed

import androidx.lifecycle.Lifecycle
import kotlinx.coroutines.CoroutineScope

/** Waits for STARTED, then runs the task (kind 8). */
class AwaitStartedBlock(
    private val lifecycle: Lifecycle,
    private val task: PendingTask,
    private val scope: CoroutineScope,
    completion: kotlin.coroutines.Continuation<*>?,
    private val kind: Byte,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // The task runs only after this wait returns; if the wait throws, the task never runs.
        CoreUtils.awaitStarted(lifecycle)
        task.run()
    }
}

