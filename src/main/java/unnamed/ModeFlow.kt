/*
 * Wraps an upstream flow so that every collection goes through a FilteringCollector, which gets 1
 * when mode is 0 and 2 for any other mode.
 */
package unnamed

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ModeFlow(
    private val upstream: Flow<Any?>,
    private val mode: Byte
) : Flow<Any?> {

    override suspend fun collect(collector: FlowCollector<Any?>) {
        when (mode) {
            0.toByte() -> upstream.collect(FilteringCollector(collector, 1))
            else -> upstream.collect(FilteringCollector(collector, 2))
        }
    }
}
