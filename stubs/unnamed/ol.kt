package unnamed

import androidx.compose.ui.unit.Density as RealDensity

/** Stands in for Arrangement.Vertical as the shrunk code implements it (ol, with [ll]): r0 = arrange(density, totalSize, sizes, outPositions). */
interface ol : ll {
    fun r0(density: vf1, totalSize: Int, sizes: IntArray, outPositions: IntArray)

    override fun RealDensity.arrange(totalSize: Int, sizes: IntArray, outPositions: IntArray) =
        r0(this as? vf1 ?: PixelDensity(this), totalSize, sizes, outPositions)
}
