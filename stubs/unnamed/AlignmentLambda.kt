package unnamed

/** The alignment lambda of a spaced arrangement ([g61]) under the name AlignmentLambda. */
open class AlignmentLambda(kind: Byte) : g61(kind)
