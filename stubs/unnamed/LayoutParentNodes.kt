@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import androidx.compose.foundation.layout.LayoutWeightNode
import androidx.compose.ui.layout.LayoutIdModifier
import androidx.compose.ui.node.DelegatingNode

// Nodes that hand layout parent data to the real Compose nodes they delegate to.

/** Compose ui's LayoutIdModifier (the layout id a child carries) under its shrunk name mi3; E is the id. */
class mi3 : DelegatingNode() {
    private val inner = delegate(LayoutIdModifier(Unit))
    var E: Any
        get() = inner.layoutId
        set(value) { inner.layoutId = value }
}

/** Compose foundation's LayoutWeightNode (a Row/Column child's weight) under its shrunk name tj3; E weight, F fill. */
class tj3 : DelegatingNode() {
    private val inner = delegate(LayoutWeightNode(0f, true))
    var E: Float
        get() = inner.weight
        set(value) { inner.weight = value }
    var F: Boolean
        get() = inner.fill
        set(value) { inner.fill = value }
}
