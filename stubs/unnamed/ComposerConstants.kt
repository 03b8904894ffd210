package unnamed

/** Holds Composer.Empty ([ru0.a]) under the name ComposerConstants. */
object ComposerConstants {
    @JvmField val EMPTY: qu0 = ru0.a
}
