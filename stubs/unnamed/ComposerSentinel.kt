package unnamed

/** Holds Composer.Empty ([ru0.a]) under the name ComposerSentinel. */
object ComposerSentinel {
    @JvmField val EMPTY: qu0 = ru0.a
}
