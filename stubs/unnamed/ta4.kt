package unnamed

import androidx.compose.ui.Modifier as RealModifier

/** The modifier ([Modifier]) under its shrunk name ta4; d = then. */
interface ta4 : UiModifier {
    fun d(other: RealModifier): Modifier = then(other)
}
