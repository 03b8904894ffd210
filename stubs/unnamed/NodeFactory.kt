package unnamed

/** Stands in for ComposeUiNode.Constructor (the LayoutNode factory; names: ui3 …, interfaces of this class). */
class NodeFactory(override val real: Function0<*>) : Wrapped, ui3
