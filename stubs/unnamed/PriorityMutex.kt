package unnamed

import kotlinx.coroutines.Job
import kotlinx.coroutines.sync.Mutex
import java.util.concurrent.CancellationException
import java.util.concurrent.atomic.AtomicReference

// Stand-ins for the pieces of Compose foundation's MutatorMutex that PostJoinCoroutine.mutateExclusive
// names (its owner, its mutex and the priority claim; internal in the served library).

typealias MutationPriority = androidx.compose.foundation.MutatePriority

/** The receiver a mutation block runs on. */
interface MutationScope

/** A running mutation: its priority and the job that a higher one cancels. */
class MutationOwner(val priority: MutationPriority, val job: Job)

/** The mutex and its current owner; claim takes over from an owner of lower or equal priority and cancels it. */
class PriorityMutex {
    val currentOwner = AtomicReference<MutationOwner?>(null)
    val mutex = Mutex()

    fun claim(owner: MutationOwner) {
        while (true) {
            val old = currentOwner.get()
            if (old != null && owner.priority < old.priority) throw CancellationException("Current mutation had a higher priority")
            if (currentOwner.compareAndSet(old, owner)) {
                old?.job?.cancel()
                return
            }
        }
    }
}
