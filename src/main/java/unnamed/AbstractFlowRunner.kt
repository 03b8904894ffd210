package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.coroutineScope

abstract class AbstractFlowRunner(
    val source: dy5,
    val handler: suspend CoroutineScope.() -> Unit,
    var config: vf1,
) {
    var running = false

    val collecting = s(17.toByte())

    companion object {

        /** Calls a() on every entry of the event's list. */
        fun processAll(event: d25) {
            val items = event.a
            for (i in 0 until items.size) {
                items[i].a()
            }
        }
    }

    /** Runs the block in its own scope, flagged as running meanwhile. */
    suspend fun collectFlow(block: suspend CoroutineScope.() -> Unit) {
        running = true
        // coroutineScope returns only after all children finish. If the block throws, running
        // stays true.
        coroutineScope { block() }
        running = false
    }
}
