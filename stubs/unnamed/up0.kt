package unnamed

/** a column's measure policy ([MeasurePolicy]) under its shrunk name up0. */
interface up0 : Wrapped
