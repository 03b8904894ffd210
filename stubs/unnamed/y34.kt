package unnamed

/** a box's measure policy ([MeasurePolicy]) under its shrunk name y34. */
interface y34 : Wrapped
