package unnamed

import androidx.compose.ui.graphics.Color

/** The app's theme colours as the composables name them (values: guess; the theme's source is not in the tree). */
object AppColors {
    /** Buttons, links and emphasised text. */
    val primary = Color(0xFF1F1F1F)

    /** Quiet fills and dividers. */
    val subtle = Color(0xFFF1F1F3)
}
