package unnamed

/** Holds Color(argb) (packed, [uw0.d]) under the name UiFunctions. */
object UiFunctions {
    @JvmStatic fun color(argb: Long) = uw0.d(argb)

    /** The focus modifier of a node of the old focus tree (SortOrder kind 1). */
    @JvmStatic fun focusModifierOf(node: FocusNode) = node.focusModifier!!
}
