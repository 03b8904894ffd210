package unnamed

/**
 * Holds shrunk Compose statics under the name ProfileKeys: ComposeUiNode's setters (as [ul2]'s M, N, O, P) and
 * Alignment's values by name.
 */
object ProfileKeys {
    /** Whether call push tokens are reported: the call feature switch. */
    @JvmStatic fun enabled(): Boolean = CallFeature.isEnabled()

    @JvmField val setModifier = ul2.M as NodeSetter
    @JvmField val setLocalMap = ul2.N as NodeSetter
    @JvmField val setLocals = ul2.N
    @JvmField val SET_LOCALS = ul2.N
    @JvmField val setMeasurePolicy = ul2.O as NodeSetter
    @JvmField val setPolicy = ul2.O
    @JvmField val SET_MEASURE_POLICY = ul2.O
    @JvmField val setCompositeKeyHash = ul2.P as NodeSetter
    @JvmField val setKeyHash = ul2.P as NodeSetter
    @JvmField val SET_KEY_HASH = ul2.P
    @JvmField val SET_MODIFIER = ul2.M
    @JvmField val topStart = ul2.t
    @JvmField val topLeft = ul2.t
    @JvmField val topCenter = ul2.u
    @JvmField val topEnd = ul2.v
    @JvmField val center = ul2.x
    @JvmField val ALIGNMENT = ul2.x
    @JvmField val bottomCenter = ul2.A
    @JvmField val top = ul2.C
    @JvmField val centerVertically = ul2.D
    @JvmField val verticalCenter = ul2.D
    @JvmField val start = ul2.F
    @JvmField val centerHorizontally = ul2.G
    /** The edit form's bio row (centred vertically, its field box from the top start) and gender row (options centred). */
    @JvmField val bioRowAlignment = ul2.D
    @JvmField val bioBoxAlignment = ul2.t
    @JvmField val genderRowAlignment = ul2.D
    @JvmField val genderBoxAlignment = ul2.x

    /** The key SampleMapper kind 4 registers its tagged action under. */
    @JvmField val actionKey = Any()

    /** Modifier.background(color, shape) and RectangleShape, as the profile header calls them. */
    @JvmStatic fun background(modifier: androidx.compose.ui.Modifier?, color: Long, shape: Any?) = Backgrounds.background(modifier, color, shape)
    @JvmField val DEFAULT_SHAPE: Keys = ShapeKey(Shapes.RECTANGLE)
    /** The interest card row's setters (measure policy, locals, key hash, modifier) and its alignment (centred vertically). */
    @JvmField val LABEL_KEY: NodeSetter = ul2.O as NodeSetter
    @JvmField val SLOT_KEY: NodeSetter = ul2.N as NodeSetter
    @JvmField val COUNT_KEY: NodeSetter = ul2.P as NodeSetter
    @JvmField val TEXT_KEY: NodeSetter = ul2.M as NodeSetter
    @JvmField val CARD_KEY: ComposeKeyRef = ul2.D
    /** ProfileActionsContent's node setters and alignments. */
    @JvmField val MODIFIER_KEY: ComposeProvidedKey = ul2.M as NodeSetter
    @JvmField val COMPOSITE_HASH_KEY: ComposeProvidedKey = ul2.P as NodeSetter
    @JvmField val LOCAL_MAP_KEY: ComposeProvidedKey = ul2.N as NodeSetter
    @JvmField val MEASURE_POLICY_KEY: ComposeProvidedKey = ul2.O as NodeSetter
    @JvmField val ROW_ALIGNMENT = ul2.D
    @JvmField val BOX_ALIGNMENT = ul2.x
    /** Alignment.Top and CenterVertically (the post card's rows). */
    @JvmField val alignTop = ul2.C
    @JvmField val alignCenterVertically = ul2.D
    /** The region screen's alignments: a box's (TopStart), a column's (Start), its header and segment rows' (CenterVertically). */
    @JvmField val boxAlignment = ul2.t
    @JvmField val columnAlignment = ul2.F
    @JvmField val headerRowAlignment = ul2.D
    @JvmField val segmentRowAlignment = ul2.D
}
