package unnamed

/** The type of Composer.Empty ([qu0]) under the name EmptyValue. */
interface EmptyValue
