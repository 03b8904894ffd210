package unnamed

import androidx.compose.ui.text.font.GenericFontFamily

/** A font weight ([FontWeight]) under the name that typeface resolution takes. */
interface FontWeightSpec : Wrapped

/** Stands in for Compose's GenericFontFamily (a family named by the platform) under the name FontFamilyName. */
class FontFamilyName(override val real: GenericFontFamily) : Wrapped
