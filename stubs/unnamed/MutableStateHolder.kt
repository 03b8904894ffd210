package unnamed

/** A MutableState ([MutableState]) under the name MutableStateHolder. */
interface MutableStateHolder : jf4<Any?>
