package unnamed

// Compose foundation's BoxWithConstraints scope as BoxWithConstraintsScopeImpl implements it (composelib).

/** An alignment under the name the box scope takes it (Compose's Alignment). */
interface e10 : androidx.compose.ui.Alignment

/** BoxWithConstraintsScope as the code implements it: BoxScope's align (`a`). */
interface BoxWithConstraintsScope {
    fun a(receiver: Modifier3, alignment: e10): Modifier3
    /** BoxScope's align with the code's Alignment. */
    fun align(modifier: androidx.compose.ui.Modifier?, alignment: Alignment): Modifier = BoxScopeImpl.INSTANCE.align(modifier, alignment)
}

/** The measure scope BoxWithConstraints's content is measured in (SubcomposeMeasureScope), converting sizes with the code's DensityConverter. */
interface MeasuringScope : DensityConverter

/** BoxScope's align modifier: the child takes [alignment] in its box ([matchParentSize] is held; the code passes false). */
class BoxConstraintsModifier(@JvmField val alignment: e10, @JvmField val matchParentSize: Boolean) :
    Modifier(BoxScopeImpl.INSTANCE.align(null, alignment).real)
