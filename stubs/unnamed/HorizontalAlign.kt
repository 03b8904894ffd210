package unnamed

/** An alignment ([Alignment]) under the name HorizontalAlign. */
interface HorizontalAlign : Wrapped
