package unnamed

/** A layout scope ([Scope]) under the name ComposeScope. */
interface ComposeScope : Wrapped
