package unnamed

/** A vertical arrangement ([Arrangement]) under its shrunk name kl. */
interface kl : Wrapped
