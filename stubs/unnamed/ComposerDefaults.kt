package unnamed

/** Holds Composer.Empty ([ru0.a]) under the name ComposerDefaults. */
object ComposerDefaults {
    @JvmField val EMPTY: qu0 = ru0.a
}
