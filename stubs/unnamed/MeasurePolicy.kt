package unnamed

/**
 * Stands in for androidx.compose.ui.layout.MeasurePolicy as the decompiled code holds one (names: up0 for a
 * column's, gt5 for a row's, y34 for a box's …, interfaces of this class); the node setter gets the real one.
 */
class MeasurePolicy(override val real: androidx.compose.ui.layout.MeasurePolicy) : Wrapped, up0, gt5, y34,
    RowMeasurePolicy, ColumnPolicy, RowPolicy, BoxPolicy, ComposeLayoutMeasure, LayoutPolicy, ComposeKeyValue, ColumnMeasurePolicy, RowColumnMeasurementHelper, ProfileEditorRow, Box {
    /** As LayoutNode's measure pass calls it: the real policy measures Compose's own measurables, not a pass delegate. */
    fun measure(delegate: BasePassDelegate, depth: Int, constraints: Long): DirtyFlagSetter =
        throw UnsupportedOperationException("a real measure policy measures Compose's own nodes")
}
