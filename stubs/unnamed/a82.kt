package unnamed

import androidx.compose.ui.draw.shadow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.Modifier as RealModifier

/** Holds shrunk Compose statics: s0 = Modifier.shadow(elevation dp, shape). */
object a82 {
    @JvmStatic
    fun s0(modifier: RealModifier?, elevation: Float, shape: Any?) = Modifier.of(Modifier.real(modifier).shadow(elevation.dp, Shape.real(shape)))
}
