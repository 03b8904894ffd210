package unnamed

/** A MutableState ([MutableState]) under its shrunk name lu4. */
interface lu4 : jf4<Any?>
