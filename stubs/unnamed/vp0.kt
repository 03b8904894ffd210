package unnamed

/** A layout scope ([Scope]) under its shrunk name vp0; a = Modifier.align. */
interface vp0 : Wrapped {
    fun a(modifier: androidx.compose.ui.Modifier?, alignment: Any?): Modifier
}
