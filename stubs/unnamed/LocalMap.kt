package unnamed

/** The composition-local map ([PersistentCompositionLocalMap]) under the name LocalMap. */
interface LocalMap : Wrapped
