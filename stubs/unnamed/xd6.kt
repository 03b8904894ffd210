package unnamed

import kotlinx.coroutines.flow.MutableStateFlow

/** Stands in for kotlinx.coroutines' MutableStateFlow under its shrunk name xd6 (h = value's setter). */
interface xd6 : MutableStateFlow<Any?> {
    fun h(value: Any?) {
        this.value = value
    }
}

/** A MutableStateFlow seen as an [xd6]: the flow itself. */
@Suppress("UNCHECKED_CAST")
class StateFlowRef(real: MutableStateFlow<*>) : xd6, MutableStateFlow<Any?> by (real as MutableStateFlow<Any?>)
