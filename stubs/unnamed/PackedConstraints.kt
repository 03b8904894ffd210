@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.constrainHeight
import androidx.compose.ui.unit.constrainWidth

/** Compose's Constraints as its packed long: the bounds, equality, and Placeable's default constraints. */
object PackedConstraints {
    @JvmStatic fun minWidth(packed: Long) = Constraints(packed).minWidth
    @JvmStatic fun maxWidth(packed: Long) = Constraints(packed).maxWidth
    @JvmStatic fun minHeight(packed: Long) = Constraints(packed).minHeight
    @JvmStatic fun maxHeight(packed: Long) = Constraints(packed).maxHeight
    @JvmStatic fun areEqual(a: Long, b: Long) = a == b
}

/** Placeable's default measurement constraints (any size) under the name NodeDefaults. */
object NodeDefaults {
    @JvmField val DEFAULT_CONSTRAINTS: Long = Constraints().value
}

/**
 * Compose's Constraints(minWidth, maxWidth, minHeight, maxHeight) as its packed long; each set bit of mask
 * (1, 2, 4, 8) leaves that bound at its default (0, Infinity, 0, Infinity).
 */
object ConstraintsFactory {
    @JvmStatic fun createDefault(minWidth: Int, maxWidth: Int, minHeight: Int, maxHeight: Int, mask: Int): Long = Constraints(
        if (mask and 1 != 0) 0 else minWidth, if (mask and 2 != 0) Constraints.Infinity else maxWidth,
        if (mask and 4 != 0) 0 else minHeight, if (mask and 8 != 0) Constraints.Infinity else maxHeight,
    ).value

    /** createDefault, constrainWidth and constrainHeight as PainterModifierNode names them. */
    @JvmStatic fun createConstraints(minWidth: Int, maxWidth: Int, minHeight: Int, maxHeight: Int, mask: Int) =
        createDefault(minWidth, maxWidth, minHeight, maxHeight, mask)
    @JvmStatic fun widthFor(width: Int, constraints: Long) = Constraints(constraints).constrainWidth(width)
    @JvmStatic fun heightFor(height: Int, constraints: Long) = Constraints(constraints).constrainHeight(height)
}

/** What a MeasureConstraintsHolder keeps once measured: no other file reads or makes one. */
class Measurement
