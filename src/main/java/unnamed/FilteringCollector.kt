/*
 * Sits between a flow and its downstream collector and decides for each emitted value whether to
 * rethrow, forward or drop it, based on the kind byte fixed at construction.
 */
package unnamed

class FilteringCollector(
    private val downstream: FlowCollector2, private val kind: Byte
) : FlowCollector2 {
    override suspend fun emit(value: Any?) {
        // Kind 0 unwraps probe states; every other kind forwards only true values
        when (kind) {
            0.toByte() -> {
                val state = value as DataStoreState
                if (state is ProbeFailed) {
                    val cause = state.cause
                    // A failed read reaches the collector as an exception rather than as an
                    // emitted value.
                    throw cause
                } else if (state is DataStoreValue) {
                    val data = state.value
                    downstream.emit(data)
                } else if (state is FailureResult || state is ProbePending || state is ProbeEmpty) {
                    // These states only log a warning, and nothing reaches downstream.
                    Logger2.warn("This is a bug in DataStore. Please file a bug at: https://issuetracker.google.com/issues/new?component=907884&template=1466542")
                } else {
                    Unreachable.fail()
                }
            }
            else -> {
                val value = value as Boolean
                if (value) {
                    downstream.emit(value)
                }
            }
        }
    }
}
