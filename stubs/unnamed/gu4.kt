package unnamed

import androidx.compose.runtime.MutableDoubleState
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.mutableDoubleStateOf
import androidx.compose.runtime.mutableIntStateOf

/** Compose's MutableDoubleState under its shrunk name gu4. */
interface gu4 : MutableDoubleState

/** Compose's MutableIntState under its shrunk name iu4: f = intValue, g = set intValue. */
interface iu4 : MutableIntState {
    fun f(): Int = intValue
    fun g(value: Int) { intValue = value }
}

/** A real snapshot double state as gu4. */
class DoubleState(value: Double) : gu4, MutableDoubleState by mutableDoubleStateOf(value)

/** A real snapshot int state as iu4. */
class IntState(value: Int) : iu4, MutableIntState by mutableIntStateOf(value)
