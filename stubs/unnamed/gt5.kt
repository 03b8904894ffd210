package unnamed

/** a row's measure policy ([MeasurePolicy]) under its shrunk name gt5. */
interface gt5 : Wrapped
