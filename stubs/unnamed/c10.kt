package unnamed

/** A horizontal alignment ([Alignment]) under its shrunk name c10. */
interface c10 : Wrapped
