package unnamed

/** Holds ComposeUiNode's setters and Alignment's values ([ul2]) under the name LayoutConstants. */
object LayoutConstants {
    @JvmField val setModifier = ul2.M
    @JvmField val setLocalMap = ul2.N
    @JvmField val setMeasurePolicy = ul2.O
    @JvmField val setCompositeKeyHash = ul2.P
    @JvmField val centerVertically = ul2.D
}
