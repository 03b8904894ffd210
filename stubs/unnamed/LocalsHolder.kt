package unnamed

/** Holds ComposeUiNode.Constructor (LayoutNode's factory, [bj3.i0]) under the name LocalsHolder. */
object LocalsHolder : OwnedNode(), ComposeDebugHolder {
    @JvmField val nodeFactory: NodeFactory = NodeFactories.CONSTRUCTOR
    @JvmField val NODE_FACTORY = bj3.i0
    @JvmField val nodeDefaults = bj3.i0
    @JvmField val nodeCtor = bj3.i0

    /** LayoutNode's validity and remeasure flags as the snapshot observers' callbacks read them (DispatchFunction/ViewerActionHandler kinds that are not built here). */
    fun isActive(): Boolean = false
    fun setPrimaryActive(value: Boolean) {}
    fun setSecondaryActive(value: Boolean) {}

    /** LayoutNode's update scheduling as the snapshot observers' callbacks call it (LambdaDispatcher kinds 18, 27, 28 and its default, not built here). */
    fun needsUpdate(): Boolean = false
    fun dispatchChanges() {}
    fun reportError(error: Throwable) { throw error }
    @JvmStatic fun scheduleUpdate(node: LocalsHolder, force: Boolean, flags: Int) {}
    @JvmStatic fun scheduleRemeasure(node: LocalsHolder, force: Boolean, flags: Int) {}

    /** LayoutNode.isDeactivated, which kind 21 checks before an apply. */
    @JvmField var deactivated = false

    /** LayoutNode's measure state as MeasurePassDelegate reads it (one for the one stand-in node). */
    @JvmField val layoutHolder = LayoutHolder()
    @JvmField val valueHolder = DirtyFlags(null)
    @JvmField var policy: MeasurePolicy? = null
    lateinit var measureHolder: MeasureHolder
    fun getDepthIndex() = 0
    fun getNodes() = NodeList(emptyArray(), 0)
}
