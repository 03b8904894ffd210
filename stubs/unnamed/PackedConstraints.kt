@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import androidx.compose.ui.unit.Constraints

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
