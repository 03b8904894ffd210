package unnamed

/**
 * Stands in for the type of Composer.Empty under its shrunk name qu0 (also EmptyMarker …): the one marker
 * [ru0.a] that [Composer.rememberedValue] answers where the real composer answers Composer.Empty.
 */
class qu0 private constructor() {
    override fun toString() = "Empty"

    companion object {
        @JvmField val EMPTY = qu0()
    }
}
