package unnamed

/** Holds ComposeUiNode.Constructor ([bj3.i0]) under the name NodeFactories. */
object NodeFactories {
    @JvmField val nodeConstructor = bj3.i0
    @JvmField val constructor = bj3.i0
    @JvmField val CONSTRUCTOR: NodeFactory = bj3.i0 as? NodeFactory ?: NodeFactory(bj3.i0)
}
