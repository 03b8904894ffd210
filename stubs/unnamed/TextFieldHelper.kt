package unnamed

/** A shrunk library base built with a byte tag (ByteTag2 is its one subclass; library unclear). */
open class TextFieldHelper(@JvmField val tag: Byte) {
    /** media3's Assertions under this name in the decompiled media3 pieces. */
    companion object {
        @JvmStatic fun checkArgument(condition: Boolean) = androidx.media3.common.util.Assertions.checkArgument(condition)
        @JvmStatic fun checkState(condition: Boolean) = androidx.media3.common.util.Assertions.checkState(condition)

        /** ProfileEditContent's text fields ([ProfileEditFields.textField]). */
        @JvmStatic
        fun textField(value: String, onChange: ValueConsumer, modifier: androidx.compose.ui.Modifier?, enabled: Boolean, textStyle: Any?, placeholder: Any?, label: Any?,
                      leadingIcon: Any?, trailingIcon: Any?, prefix: Any?, suffix: Any?, supportingText: Any?, singleLine: Boolean, minLines: Int, maxLines: Int,
                      interactionSource: Any?, colors: Any?, composer: Composer, changed: Int, changed1: Int, defaults: Int) =
            ProfileEditFields.textField(value, onChange, modifier, enabled, textStyle, placeholder, label, leadingIcon, trailingIcon, prefix, suffix,
                supportingText, singleLine, minLines, maxLines, interactionSource, colors, composer, changed, changed1, defaults)

        /** The filled star, built once (ProfileEditContent kind 11). */
        @JvmField var starIcon: ImageVectorRef? = null

        /** Compose foundation's Float.isZero (a delta too small to count: |x| < 0.5, as a scroll consumer reads it). */
        @JvmStatic fun isZero(value: Float): Boolean = kotlin.math.abs(value) < 0.5f
    }
}
