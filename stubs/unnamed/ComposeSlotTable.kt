package unnamed

/** The composition-local map ([PersistentCompositionLocalMap]) under the name ComposeSlotTable. */
interface ComposeSlotTable : Wrapped {
    companion object {
        /** The empty map (CompositionLocalMap.Empty). */
        @JvmField val EMPTY: ComposeSlotTable = PersistentCompositionLocalMap(androidx.compose.runtime.CompositionLocalMap.Empty)
    }
}
