package unnamed

/** A MutableState ([MutableState]) under its shrunk name jf4. */
interface jf4<T> : ud6<T>, androidx.compose.runtime.MutableState<T>
