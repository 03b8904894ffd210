package unnamed

/** A horizontal arrangement ([Arrangement]) under the name HorizontalArrangement. */
interface HorizontalArrangement : Wrapped
