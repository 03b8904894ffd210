package unnamed

/** An alignment ([Alignment]) under the name HorizontalAlignment. */
interface HorizontalAlignment : Wrapped
