package unnamed

/** Arrangement.SpacedAligned (spacedBy) under its shrunk name ml: space in dp, rtlMirror, alignment lambda ([g61]). */
open class ml(space: Float, rtlMirror: Boolean, alignment: Any?) : Arrangement(spaced(space, rtlMirror, alignment))
