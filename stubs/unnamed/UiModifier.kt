package unnamed

import androidx.compose.ui.Modifier as RealModifier

/**
 * The decompiled code's names of androidx.compose.ui.Modifier (UiModifier and the interfaces that extend it:
 * ta4, xi5, qa4, Modifier2, Modifier3, EmptyModifier …) are interfaces of the one stand-in [Modifier]; chaining one
 * keeps the stand-in type.
 */
interface UiModifier : RealModifier, Wrapped {
    override fun then(other: RealModifier): Modifier = Modifier.of(Modifier.real(this).then(Modifier.real(other)))
}
