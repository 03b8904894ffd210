package unnamed

/** A read-only State (see [MutableState]) under its shrunk name ud6. */
interface ud6<out T> : androidx.compose.runtime.State<T>
