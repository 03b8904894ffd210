package unnamed

import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.MutableState as RealMutableState

/**
 * Stands in for Compose's MutableState as the decompiled code holds one (names: jf4, ud6, lu4, NoticeState …,
 * interfaces of this class): a real snapshot state, so reads in composition are observed and writes recompose.
 */
class MutableState(private val state: RealMutableState<Any?>) : RealMutableState<Any?> by state, Wrapped, jf4<Any?>, lu4, NoticeState,
    StateValue, ValueState, ReadableState, ObservableState, ObservableValue, MutableStateHolder, MutableValue<Any?>, ContrastBoostComposable {
    constructor(value: Any?) : this(mutableStateOf(value))

    override val real: Any get() = state
}
