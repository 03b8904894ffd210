package unnamed

/** Holds ComposeUiNode's setters ([ul2]) under the name LayoutKeys. */
object LayoutKeys {
    @JvmField val setModifier = ul2.M
    @JvmField val setLocals = ul2.N
    @JvmField val setPolicy = ul2.O
    @JvmField val setKeyHash = ul2.P
}
