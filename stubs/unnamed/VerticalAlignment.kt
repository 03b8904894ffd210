package unnamed

/** An alignment ([Alignment]) under the name VerticalAlignment. */
interface VerticalAlignment : Wrapped
