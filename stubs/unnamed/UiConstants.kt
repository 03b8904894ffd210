package unnamed

/** Holds ComposeUiNode's setters and Alignment's values ([ul2]) under the name UiConstants. */
object UiConstants {
    @JvmField val SET_MODIFIER: NodeSetter = ul2.M as NodeSetter
    @JvmField val SET_LOCAL_MAP: NodeSetter = ul2.N as NodeSetter
    @JvmField val SET_COMPOSITION_LOCALS = ul2.N
    @JvmField val SET_MEASURE_POLICY: NodeSetter = ul2.O as NodeSetter
    @JvmField val SET_KEY_HASH: NodeSetter = ul2.P as NodeSetter
    @JvmField val SET_COMPOSITE_KEY_HASH = ul2.P
    @JvmField val ALIGN_TOP = ul2.C
    @JvmField val ALIGN_CENTER_VERTICALLY = ul2.D
    @JvmField val CENTER_VERTICALLY = ul2.D
    @JvmField val ALIGN_BOTTOM = ul2.E
    @JvmField val ALIGN_START = ul2.F
    @JvmField val START = ul2.F
    @JvmField val ALIGN_CENTER = ul2.x
    @JvmField val CENTER = ul2.x

    /** kotlin-reflect's empty annotations (CoreUtils' type substitution). */
    @JvmField val EMPTY_ANNOTATIONS: AnnotationSet = AnnotationList(emptyList())

    @JvmField val ROW_ALIGNMENT = ul2.C
    @JvmField val BOX_ALIGNMENT = ul2.x
    @JvmField val DEFAULT_ALIGNMENT = ul2.C
    /** The share/edit menu's alignment in its box (top end). */
    @JvmField val BUTTON_ALIGN = Alignment(androidx.compose.ui.Alignment.TopEnd)
    /** Whether the profile shows call buttons ([CallFeature]). */
    @JvmStatic fun callsEnabled(): Boolean = CallFeature.isEnabled()
}
