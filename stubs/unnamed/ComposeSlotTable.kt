package unnamed

/** The composition-local map ([PersistentCompositionLocalMap]) under the name ComposeSlotTable. */
interface ComposeSlotTable : Wrapped
