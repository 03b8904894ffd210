package unnamed

/*
 * What FocusSource (a focusable node's lambdas: its enabled flag, its focused bounds) reads: the node
 * (FocusableNode: the tree's FocusNode is SortOrder's focus-order interface), Compose's FocusTargetNode
 * (FocusTarget, a Modifier.Node as NodeBase), its FocusStateImpl (FocusStateValue, by ordinal: Active,
 * ActiveParent, Captured, Inactive), the owner (OwnerView) and its FocusOwnerImpl. Compose keeps these internal
 * and builds them itself, so they are small stand-ins: a target keeps its bounds in the window.
 */

/** The focusable node FocusSource reads: enabled, and the focus target it delegates to. */
class FocusableNode(@JvmField val enabled: Boolean, @JvmField val focusTarget: FocusTarget)

/** Modifier.Node's attachment, read as a field. */
class NodeAttachment { @JvmField var isAttached = false }

/** A Modifier.Node as FocusSource reads it: its node and whether that is attached. */
open class NodeBase { @JvmField val node = NodeAttachment() }

/** FocusStateImpl: [ordinal] 0 Active, 1 ActiveParent, 2 Captured, 3 Inactive. */
class FocusStates private constructor(private val position: Int) : FocusStateValue {
    override fun hasFocus() = position != 3
    override fun ordinal() = position

    companion object {
        @JvmField val ACTIVE = FocusStates(0)
        @JvmField val ACTIVE_PARENT = FocusStates(1)
        @JvmField val CAPTURED = FocusStates(2)
        @JvmField val INACTIVE = FocusStates(3)
    }
}

/** A focus target: its owner, its state and its bounds in the window. */
class FocusTarget(@JvmField val owner: OwnerView, @JvmField var bounds: Bounds?) : NodeBase() {
    @JvmField var state: FocusStateValue = FocusStates.INACTIVE

    fun focusState(): FocusStateValue = state

    /** Its bounds, in the coordinates of [coordinates] (a target whose top left is the origin), or in the window. */
    fun focusRect(coordinates: FocusTarget?): Bounds? {
        val rect = bounds ?: return null
        val origin = coordinates?.bounds ?: return rect
        return Bounds(rect.left - origin.left, rect.top - origin.top, rect.right - origin.left, rect.bottom - origin.top)
    }
}

/** The owner (the compose view) with its focus owner. */
class OwnerView(@JvmField val focusOwner: FocusOwnerImpl) {
    fun getFocusOwner(): Any = focusOwner
}

/** The focus owner: the target that holds focus now. */
class FocusOwnerImpl {
    @JvmField var activeTarget: FocusTarget? = null

    fun activeTarget(): FocusTarget? = activeTarget
}
