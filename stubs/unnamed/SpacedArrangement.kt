package unnamed

/** Arrangement.spacedBy ([ml]) under the name SpacedArrangement. */
open class SpacedArrangement(space: Float, rtlMirror: Boolean, alignment: Any?) : ml(space, rtlMirror, alignment)
