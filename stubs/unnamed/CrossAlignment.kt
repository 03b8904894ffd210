package unnamed

/** An alignment ([Alignment]) under the name CrossAlignment. */
interface CrossAlignment : Wrapped
