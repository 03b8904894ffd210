package unnamed

import java.util.logging.Level

// guava pieces under their shrunk names (SequentialExecutor's worker and task wrapper).

/**
 * SequentialExecutor's drain task: on the delegate it marks the executor running (state 4, one
 * more run counted), then runs the queued tasks one after another until the queue is empty, when
 * the executor is idle again (state 1). A task's runtime failure is logged and the next one runs.
 */
class gf2(private val owner: SequentialExecutor) : Runnable {
    override fun run() {
        var started = false
        while (true) {
            val task: Runnable
            synchronized(owner.queue) {
                if (!started) {
                    if (owner.state == 4) return
                    owner.runCounter++
                    owner.state = 4
                    started = true
                }
                val next = owner.queue.poll() as Runnable?
                if (next == null) {
                    owner.state = 1
                    return
                }
                task = next
            }
            try {
                task.run()
            } catch (e: RuntimeException) {
                SequentialExecutor.logger.log(Level.SEVERE, "Exception while executing runnable $task", e)
            }
        }
    }
}

/** A queued task of a SequentialExecutor: runs the runnable it wraps. */
class hu5(private val task: Runnable, @JvmField val kind: Byte) : Runnable {
    override fun run() = task.run()

    override fun toString() = task.toString()
}
