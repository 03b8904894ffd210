package unnamed

import androidx.compose.ui.text.font.FontWeight as RealFontWeight

/** Holds FontWeight's values under the name FontWeights, which the map-style sheet also holds them as. */
class FontWeights(real: RealFontWeight) : FontWeight(real) {
    companion object {
        @JvmField val medium = FontWeights(RealFontWeight.Medium)
        @JvmField val MEDIUM = medium
        @JvmField val semiBold = FontWeights(RealFontWeight.SemiBold)
        @JvmField val bold = FontWeights(RealFontWeight.Bold)
        @JvmField val BOLD = bold
        @JvmField val emphasized = semiBold
    }
}
