package unnamed

/** A measure policy ([MeasurePolicy]) under the name BoxPolicy. */
interface BoxPolicy : Wrapped
