package unnamed

import androidx.compose.ui.text.font.FontWeight as RealFontWeight

/** A font weight ([FontWeight]) under its shrunk name z92; t, u, v = Medium, SemiBold, Bold (declared order). */
interface z92 : Wrapped {
    companion object {
        @JvmField val t: z92 = FontWeight(RealFontWeight.Medium)
        @JvmField val u: z92 = FontWeight(RealFontWeight.SemiBold)
        @JvmField val v: z92 = FontWeight(RealFontWeight.Bold)
    }
}
