package unnamed

import androidx.compose.runtime.CompositionLocalMap

/**
 * Stands in for Compose's CompositionLocalMap as the composer hands it out (names: jw4, ComposeSlotTable,
 * LocalMap …, interfaces of this class); it carries the real map to the node setter.
 */
class PersistentCompositionLocalMap(override val real: CompositionLocalMap) : Wrapped, jw4, LocalMap, ComposeSlotTable, LocalValueMap {
    companion object {
        @JvmStatic
        fun of(map: CompositionLocalMap) = PersistentCompositionLocalMap(map)
    }
}
