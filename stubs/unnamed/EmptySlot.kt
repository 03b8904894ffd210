package unnamed

/** Holds Composer.Empty ([ru0.a]) under the name EmptySlot. */
object EmptySlot {
    @JvmField val VALUE: qu0 = ru0.a
}
