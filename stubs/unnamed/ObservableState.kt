package unnamed

/** A read-only State ([MutableState]) under the name ObservableState. */
interface ObservableState : androidx.compose.runtime.State<Any?>
