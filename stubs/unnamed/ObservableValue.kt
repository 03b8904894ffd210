package unnamed

/** A MutableState ([MutableState]) under the name ObservableValue. */
interface ObservableValue : jf4<Any?>, ReadableState
