package unnamed

/** The ComponentActivity stand-in ([BaseActivity]) under its shrunk name vr0. */
open class vr0 : BaseActivity()
