package unnamed

/** Holds ComposeUiNode.Constructor (LayoutNode's factory, [bj3.i0]) under the name LocalsHolder. */
object LocalsHolder {
    @JvmField val nodeFactory = bj3.i0
    @JvmField val NODE_FACTORY = bj3.i0
    @JvmField val nodeDefaults = bj3.i0
    @JvmField val nodeCtor = bj3.i0
}
