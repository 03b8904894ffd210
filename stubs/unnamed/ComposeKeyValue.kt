package unnamed

/** A measure policy ([MeasurePolicy]) under the name ComposeKeyValue. */
interface ComposeKeyValue : Wrapped
