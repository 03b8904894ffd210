package unnamed

/** Holds Composer.Empty ([ru0.a]) under the name ComposerMarkers. */
object ComposerMarkers {
    @JvmField val EMPTY: qu0 = ru0.a
}
