package unnamed

import androidx.compose.ui.graphics.Color

// The interest screens' shared values, which the tree names (InterestScreensKt) and never wrote.

/** The background of an interest tag's card. */
@JvmField val MUTED_COLOR: Long = Color(0xFFECEAF4).value.toLong()

/** The language names the settings' Language row shows (the row itself picks them). */
object LanguageNames
