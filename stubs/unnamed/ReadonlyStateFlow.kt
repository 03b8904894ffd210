package unnamed

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/** Stands in for kotlinx.coroutines' ReadonlyStateFlow (asStateFlow): a read-only view whose field q is the mutable flow. */
class ReadonlyStateFlow<T>(@JvmField val q: MutableStateFlow<T>) : StateFlow<T> by q

/** Stands in for kotlinx.coroutines' delay under the name Delays. */
object Delays {
    @JvmStatic suspend fun delay(millis: Long) = kotlinx.coroutines.delay(millis)
}
