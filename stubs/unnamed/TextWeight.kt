package unnamed

import androidx.compose.ui.text.font.FontWeight as RealFontWeight

/** A font weight ([FontWeight]) under the name TextWeight; its companion holds FontWeight's values. */
interface TextWeight {
    companion object {
        @JvmField val bold = z92.v as FontWeight
        @JvmField val regular = FontWeight(RealFontWeight.Normal)
        /** A badge action's label (semi-bold) and a span's weight when it names none. */
        @JvmField val emphasized: TextWeight = FontWeight(RealFontWeight.SemiBold)
        @JvmField val normal: TextWeight = FontWeight(RealFontWeight.Normal)
    }
}
