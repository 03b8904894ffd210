package unnamed

/** A read-only State ([MutableState]) under the name ReadableState. */
interface ReadableState : androidx.compose.runtime.State<Any?>
