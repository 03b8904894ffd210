package unnamed

/** A layout scope ([Scope]) under the name ColumnScope. */
interface ColumnScope : Wrapped
