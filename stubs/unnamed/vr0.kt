package unnamed

/** The ComponentActivity stand-in ([BaseActivity]) under its shrunk name vr0. */
open class vr0 : BaseActivity() {
    /** The activity's lifecycle as the call screen reads it ([fp3]). */
    @JvmField val q = fp3(lifecycle)
}
