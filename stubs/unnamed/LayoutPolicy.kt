package unnamed

/** A measure policy ([MeasurePolicy]) under the name LayoutPolicy. */
interface LayoutPolicy : Wrapped
