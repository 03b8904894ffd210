package unnamed

/** An alignment ([Alignment]) under the name BoxAlignment. */
interface BoxAlignment : Wrapped
