package unnamed

/**
 * Stands in for the type of Composer.Empty under its shrunk name qu0 (and the names EmptyMarkerType,
 * EmptyMarkerValue, EmptyValue, interfaces of this class): the one marker
 * [ru0.a] that [Composer.rememberedValue] answers where the real composer answers Composer.Empty.
 */
class qu0 private constructor() : EmptyMarkerType, EmptyMarkerValue, EmptyValue {
    override fun toString() = "Empty"

    companion object {
        @JvmField val EMPTY = qu0()
    }
}
