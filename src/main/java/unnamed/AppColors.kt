package unnamed

import androidx.compose.ui.graphics.Color

/** The app's theme colours as the composables name them (values: guess; the theme's source is not in the tree). */
object AppColors {
    /** Buttons, links and emphasised text. */
    val primary = Color(0xFF1F1F1F)

    /** Quiet fills and dividers. */
    val subtle = Color(0xFFF1F1F3)

    /** The notification row's text, its time and its unread dot, packed. */
    @JvmField val PRIMARY_TEXT: Long = primary.value.toLong()
    @JvmField val SECONDARY_TEXT: Long = Color(0xFF8A8A8E).value.toLong()
    @JvmField val ACCENT: Long = Color(0xFF2F6FED).value.toLong()

    /** The crowd sheet's quiet text (= [SECONDARY_TEXT]) and its Save button (= [ACCENT]). */
    @JvmField val muted: Long = SECONDARY_TEXT
    @JvmField val accent: Long = ACCENT
}

/** The theme colours as packed values (ColorValues.ERROR …) for the Java composables (values: guess, as AppColors). */
object ColorValues {
    /** Destructive actions (block, delete). */
    @JvmField val ERROR: Long = Color(0xFFD32F2F).value.toLong()

    /** Secondary text (names, times). */
    @JvmField val MUTED: Long = Color(0xFF8A8A8E).value.toLong()

    @JvmField val PRIMARY: Long = AppColors.primary.value.toLong()

    /** A conversation row's unread dot. */
    @JvmField val UNREAD: Long = Color(0xFFE53935).value.toLong()

    /** Nothing drawn (a chip's missing fill or border). */
    @JvmField val TRANSPARENT: Long = Color.Transparent.value.toLong()

    /** Plain icons and text on the page. */
    @JvmField val DEFAULT: Long = AppColors.primary.value.toLong()

    /** The map overlays' chips and cards (dark) and their text (light). */
    @JvmField val surface: Long = uw0.d(0xFFB8B8B8)
    @JvmField val onSurface: Long = uw0.d(0xFFFFFFFF)

    /** The call screen's permission card: its text, secondary text and a disabled button's text (guess). */
    @JvmField val primaryText: Long = uw0.d(0xFF141414)
    @JvmField val secondaryText: Long = MUTED
    @JvmField val disabledText: Long = uw0.d(0xFFB0B0B0)
    /** The post card's text and quiet fills (values: guess). */
    @JvmField val textPrimary: Long = PRIMARY
    @JvmField val textSecondary: Long = MUTED
    @JvmField val surfaceMuted: Long = AppColors.subtle.value.toLong()
    /** The map-style sheet's names: primary text and links, secondary notes (= MUTED). */
    @JvmField val primary: Long = PRIMARY
    @JvmField val secondary: Long = MUTED
    /** A text field's placeholder. */
    @JvmField val tertiary: Long = uw0.d(0xFFB0B0B0)
    /** The edit form's text and its counter, and the favourite star when set. */
    @JvmField val text: Long = PRIMARY
    @JvmField val mutedText: Long = MUTED
    @JvmField val accent: Long = AppColors.ACCENT
}

/** A packed colour, boxed (an SVG shape's fill or stroke); black is a chosen chip's text. */
class ColorOfBlack(@JvmField val packed: Long) {
    companion object {
        @JvmField val BLACK: Long = Color.Black.value.toLong()

        /** The map overlays' near-black card fill. */
        @JvmField val value: Long = uw0.d(0xE6141414)

        /** An SVG shape's fill when it names none: black. */
        @JvmField val DEFAULT: Long = BLACK

        /** A chosen chip's light fill (its text in the primary colour) and an unchosen one's grey. */
        @JvmField val SELECTED: Long = Color(0xFFDCE3FF).value.toLong()
        @JvmField val UNSELECTED: Long = Color(0xFFEDEDF0).value.toLong()

        /** The call screen's light text and buttons, black icons on them; its composables' stability flag. */
        @JvmField val white: Long = Color.White.value.toLong()
        @JvmField val black: Long = BLACK
        @JvmField val stability: Int = 0

        @JvmStatic fun withAlpha(alpha: Float, color: Long): Long = ColorOps.withAlpha(alpha, color)

        /** A packed colour's channels in its own colour space (Color.red …). */
        @JvmStatic fun red(color: Long): Float = Color(color.toULong()).red
        @JvmStatic fun green(color: Long): Float = Color(color.toULong()).green
        @JvmStatic fun blue(color: Long): Float = Color(color.toULong()).blue
        @JvmStatic fun alpha(color: Long): Float = Color(color.toULong()).alpha

        /** An open custom interest chip's text, light on the primary fill. */
        @JvmField val muted: Long = AppColors.subtle.value.toLong()

        /** The gender picker's chosen option and the others. */
        @JvmField val selected: Long = AppColors.ACCENT
        @JvmField val unselected: Long = AppColors.subtle.value.toLong()
    }
}
