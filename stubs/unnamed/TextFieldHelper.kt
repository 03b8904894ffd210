package unnamed

/** A shrunk library base built with a byte tag (ByteTag2 is its one subclass; library unclear). */
open class TextFieldHelper(@JvmField val tag: Byte)
