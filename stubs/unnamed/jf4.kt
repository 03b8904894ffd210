package unnamed

/** A MutableState ([MutableState]) under its shrunk name jf4. */
interface jf4 : ud6, androidx.compose.runtime.MutableState<Any?>
