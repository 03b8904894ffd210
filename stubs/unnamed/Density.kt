package unnamed

/** androidx.compose.ui.unit.Density under the name Density (a real density; [PixelDensity] wraps one). */
interface Density : androidx.compose.ui.unit.Density {
    /** roundToPx of a Dp value. */
    fun roundToPx(dp: Float): Int = androidx.compose.ui.unit.Dp(dp).roundToPx()
    /** toPx of a Dp value. */
    fun toPx(dp: Float): Float = androidx.compose.ui.unit.Dp(dp).toPx()

    /** toSize of a packed DpSize: the pixel Size, packed (width in the high, height in the low 32 bits, as float bits). */
    fun toSizePx(packedDpSize: Long): Long {
        if (packedDpSize == 0x7FC000007FC00000L) return packedDpSize
        val w = androidx.compose.ui.unit.Dp(Float.fromBits((packedDpSize ushr 32).toInt())).toPx()
        val h = androidx.compose.ui.unit.Dp(Float.fromBits(packedDpSize.toInt())).toPx()
        return (w.toRawBits().toLong() shl 32) or (h.toRawBits().toLong() and 0xFFFFFFFFL)
    }

    /** toDp of a pixel count, as the Dp's float value. */
    fun toDp(px: Int): Float = px.toDp().value
}
