package unnamed

/** A measure policy ([MeasurePolicy]) under the name ColumnPolicy. */
interface ColumnPolicy : Wrapped
