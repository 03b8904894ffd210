package unnamed

/**
 * Stands in for the setters of ComposeUiNode (ComposeUiNode.SetModifier …, a (ComposeUiNode, T) -> Unit) as the
 * decompiled code holds them (names: ws0 …, interfaces of this class); [x62.T] hands the real one to Updater.set.
 */
class NodeSetter(override val real: Function2<*, *, Unit>) : Wrapped, ws0, ComposeProvidedKey
