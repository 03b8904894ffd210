package unnamed

/** A shrunk library base built with a byte tag (ByteTag2 is its one subclass; library unclear). */
open class TextFieldHelper(@JvmField val tag: Byte) {
    /** media3's Assertions under this name in the decompiled media3 pieces. */
    companion object {
        @JvmStatic fun checkArgument(condition: Boolean) = androidx.media3.common.util.Assertions.checkArgument(condition)
        @JvmStatic fun checkState(condition: Boolean) = androidx.media3.common.util.Assertions.checkState(condition)
    }
}
