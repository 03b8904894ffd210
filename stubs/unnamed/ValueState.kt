package unnamed

/** A read-only State ([MutableState]) under the name ValueState. */
interface ValueState : androidx.compose.runtime.State<Any?>
