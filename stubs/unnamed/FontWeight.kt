package unnamed

/** Stands in for androidx.compose.ui.text.font.FontWeight as the decompiled code holds one (names: z92 …). */
open class FontWeight(override val real: androidx.compose.ui.text.font.FontWeight) : Wrapped, z92, FontWeightSpec, TextOverflowMode, TextWeight {
    companion object { @JvmField val medium = FontWeight(androidx.compose.ui.text.font.FontWeight.Medium) }
}
