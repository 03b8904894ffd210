package unnamed

/** A measure policy ([MeasurePolicy]) under the name RowPolicy. */
interface RowPolicy : Wrapped
