package unnamed

/** A read-only State ([MutableState]) under the name StateValue. */
interface StateValue : androidx.compose.runtime.State<Any?>
