package unnamed

/**
 * A shrunk part that ShapeConstants builds with its kind (20 for the start shape, 21 for the end shape) and
 * hands to [mq1]; no other file reads it back.
 */
class cs5(@JvmField val kind: Byte)
