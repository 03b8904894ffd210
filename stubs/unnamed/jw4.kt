package unnamed

/** The composition-local map ([PersistentCompositionLocalMap]) under its shrunk name jw4. */
interface jw4 : Wrapped
