package unnamed

/** A layout scope ([Scope]) under the name ItemScope. */
interface ItemScope : Wrapped
