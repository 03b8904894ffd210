package unnamed

/** The composition-local map ([PersistentCompositionLocalMap]) under the name LocalValueMap. */
interface LocalValueMap : Wrapped
