package unnamed

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.Density as RealDensity

/**
 * Stands in for Arrangement.Horizontal as the shrunk code implements it (ll): a() = spacing in dp,
 * h = arrange(density, totalSize, sizes, layoutDirection, outPositions); Compose calls it as a real arrangement.
 */
interface ll : Arrangement.HorizontalOrVertical {
    fun a(): Float

    fun h(density: vf1, totalSize: Int, sizes: IntArray, layoutDirection: ii3, outPositions: IntArray)

    override val spacing: Dp get() = a().dp

    override fun RealDensity.arrange(totalSize: Int, sizes: IntArray, layoutDirection: LayoutDirection, outPositions: IntArray) =
        h(this as? vf1 ?: PixelDensity(this), totalSize, sizes, ii3.of(layoutDirection), outPositions)
}
