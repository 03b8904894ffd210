package unnamed

/** androidx.compose.ui.unit.Density under the name Density (a real density; [PixelDensity] wraps one). */
interface Density : androidx.compose.ui.unit.Density {
    /** roundToPx of a Dp value. */
    fun roundToPx(dp: Float): Int = androidx.compose.ui.unit.Dp(dp).roundToPx()
}
