package unnamed

import androidx.compose.ui.text.font.FontWeight as RealFontWeight

/** A font weight ([FontWeight]) under the name TextWeight; its companion holds FontWeight's values. */
interface TextWeight {
    companion object {
        @JvmField val bold = z92.v as FontWeight
        @JvmField val regular = FontWeight(RealFontWeight.Normal)
    }
}
