package unnamed

/** A measure policy ([MeasurePolicy]) under the name RowMeasurePolicy. */
interface RowMeasurePolicy : Wrapped
