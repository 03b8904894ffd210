package unnamed

/** A measure policy ([MeasurePolicy]) under the name ComposeLayoutMeasure. */
interface ComposeLayoutMeasure : Wrapped {
    /** The intrinsics as LayoutNode's measure pass asks them of the node's measure scope and depth: the real policy answers for Compose's own nodes only. */
    fun measureMinWidth(scope: NodeOwner, depth: Int, height: Int): Int = throw UnsupportedOperationException("a real measure policy measures Compose's own nodes")
    fun measureMaxWidth(scope: NodeOwner, depth: Int, height: Int): Int = throw UnsupportedOperationException("a real measure policy measures Compose's own nodes")
    fun measureMinHeight(scope: NodeOwner, depth: Int, width: Int): Int = throw UnsupportedOperationException("a real measure policy measures Compose's own nodes")
    fun measureMaxHeight(scope: NodeOwner, depth: Int, width: Int): Int = throw UnsupportedOperationException("a real measure policy measures Compose's own nodes")
}
