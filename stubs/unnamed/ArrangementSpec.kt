package unnamed

/** The alignment lambda of a spaced arrangement ([g61]) under the name ArrangementSpec. */
open class ArrangementSpec(kind: Byte) : g61(kind)
