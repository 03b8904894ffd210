package unnamed

/** A measure policy ([MeasurePolicy]) under the name ComposeLayoutMeasure. */
interface ComposeLayoutMeasure : Wrapped
