package unnamed

/** Stands in for ComposeUiNode.Constructor (the LayoutNode factory) as the shrunk code holds it ([ui3]). */
class NodeFactory(override val real: Function0<*>) : ui3(-1) {
    override fun invoke(): Any? = real()

    companion object {
        /** LayoutNode's constructor (ComposeUiNode.Constructor); read when used, as [bj3] makes this class while it loads. */
        val DEFAULT: ui3 get() = LocalsHolder.nodeFactory
    }
}
