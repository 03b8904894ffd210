package unnamed

/** A vertical alignment ([Alignment]) under its shrunk name d10. */
interface d10 : Wrapped
