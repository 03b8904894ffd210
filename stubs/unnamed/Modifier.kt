package unnamed

import androidx.compose.ui.Modifier as RealModifier

/**
 * Stands in for androidx.compose.ui.Modifier under the decompiled code's names (UiModifier, ta4, xi5, qa4,
 * Modifier2, Modifier3, EmptyModifier …, interfaces of this class): it carries the real modifier, which the
 * stand-ins hand on to Compose, and folds like it.
 */
open class Modifier(override val real: RealModifier) : UiModifier, ta4, xi5, qa4, Modifier2, Modifier3, EmptyModifier, ModifierChain, FillModifier {
    override fun <R> foldIn(initial: R, operation: (R, RealModifier.Element) -> R): R = real.foldIn(initial, operation)
    override fun <R> foldOut(initial: R, operation: (RealModifier.Element, R) -> R): R = real.foldOut(initial, operation)
    override fun any(predicate: (RealModifier.Element) -> Boolean): Boolean = real.any(predicate)
    override fun all(predicate: (RealModifier.Element) -> Boolean): Boolean = real.all(predicate)
    override fun equals(other: Any?) = other is Modifier && other.real == real
    override fun hashCode() = real.hashCode()
    override fun toString() = real.toString()

    companion object {
        /** Modifier (the empty companion) as the stand-in. */
        @JvmField val EMPTY = Modifier(RealModifier)

        @JvmStatic
        fun of(modifier: RealModifier?): Modifier = modifier as? Modifier ?: if (modifier == null || modifier === RealModifier) EMPTY else Modifier(modifier)

        /** The real modifier behind [modifier] (null: the empty one). */
        @JvmStatic
        fun real(modifier: RealModifier?): RealModifier = (modifier as? Modifier)?.real ?: modifier ?: RealModifier
    }
}
