package unnamed

/** Holds Composer.Empty ([ru0.a]) under the name ComposerSlots. */
object ComposerSlots {
    @JvmField val EMPTY: qu0 = ru0.a
    @JvmField val empty: qu0 = ru0.a
}
