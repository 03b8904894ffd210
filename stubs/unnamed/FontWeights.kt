package unnamed

/** Holds FontWeight's values under the name FontWeights, which the profile header also gives as their type. */
class FontWeights(override val real: androidx.compose.ui.text.font.FontWeight) : z92 {
    companion object {
        @JvmField val medium = z92.t
        @JvmField val MEDIUM = FontWeights(androidx.compose.ui.text.font.FontWeight.Medium)
        @JvmField val semiBold = z92.u
        @JvmField val bold = z92.v
        @JvmField val BOLD = FontWeights(androidx.compose.ui.text.font.FontWeight.Bold)
        @JvmField val emphasized = z92.u
    }
}
