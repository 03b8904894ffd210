package unnamed

import kotlinx.coroutines.flow.FlowCollector

// DataStore's state of its data, as the data flow (FilteringCollector, ModeFlow) reads it (composelib). They stay:
// androidx.datastore's own State classes are internal to datastore-core, and the code reads them under its own names.

/** The collector FilteringCollector wraps: kotlinx's FlowCollector. */
typealias FlowCollector2 = FlowCollector<Any?>

/** DataStore's state of its data: read (DataStoreValue), failed to read, not read yet, or closed (FailureResult). */
interface DataStoreState

class DataStoreValue(@JvmField val value: Any?) : DataStoreState

class ProbeFailed(@JvmField val cause: Throwable) : DataStoreState

object ProbePending : DataStoreState

object ProbeEmpty : DataStoreState

/** A state with the data's version, as the closed state (f32, version Int.MAX_VALUE) is made. */
abstract class sd6(@JvmField val version: Int) : DataStoreState

// Compose runtime's set of snapshot ids as LongBitsCollector reads it (composelib).

/** kotlinx's FlowCollector under the name LongBitsCollector gives it. */
typealias Collector<T> = FlowCollector<T>

/** A set of longs: those in [words], and base + i for each bit i of lowBits and base + 64 + i of highBits. */
class LongBitsSource(
    @JvmField val lowBits: Long,
    @JvmField val highBits: Long,
    @JvmField val base: Long,
    @JvmField val words: LongArray?,
)
