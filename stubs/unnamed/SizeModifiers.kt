package unnamed

import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.requiredSize
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.sizeIn
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.Modifier as RealModifier

/**
 * Stands in for Compose's size modifiers as the decompiled code calls them (sizes in dp; a `mask` bit picks the
 * default, Dp.Unspecified, of the parameter in that place).
 */
object SizeModifiers {
    @JvmField val fillMaxSize = Modifier.of(RealModifier.fillMaxSize())
    @JvmField val fillMaxWidth = Modifier.of(RealModifier.fillMaxWidth())
    @JvmField val fillMax = fillMaxSize

    private fun m(modifier: RealModifier?) = Modifier.real(modifier)
    private fun dp(value: Float, mask: Int, bit: Int) = if (mask and (1 shl bit) != 0) Dp.Unspecified else value.dp

    @JvmStatic fun size(modifier: RealModifier?, size: Float) = Modifier.of(m(modifier).size(size.dp))
    @JvmStatic fun size(modifier: RealModifier?, width: Float, height: Float) = Modifier.of(m(modifier).size(width.dp, height.dp))
    @JvmStatic fun requiredSize(modifier: RealModifier?, width: Float, height: Float) = Modifier.of(m(modifier).requiredSize(width.dp, height.dp))
    @JvmStatic fun width(modifier: RealModifier?, width: Float) = Modifier.of(m(modifier).width(width.dp))
    @JvmStatic fun width(width: Float) = width(null, width)
    @JvmStatic fun height(modifier: RealModifier?, height: Float) = Modifier.of(m(modifier).height(height.dp))
    @JvmStatic fun height(height: Float) = height(null, height)
    @JvmStatic fun fillMaxWidth(modifier: RealModifier?, fraction: Float) = Modifier.of(m(modifier).fillMaxWidth(fraction))
    @JvmStatic fun fillMaxHeight(modifier: RealModifier?, fraction: Float) = Modifier.of(m(modifier).fillMaxHeight(fraction))
    @JvmStatic fun fillMaxSize(modifier: RealModifier?, fraction: Float) = Modifier.of(m(modifier).fillMaxSize(fraction))

    @JvmStatic fun widthIn(modifier: RealModifier?, min: Float, max: Float, mask: Int) =
        Modifier.of(m(modifier).widthIn(dp(min, mask, 0), dp(max, mask, 1)))

    @JvmStatic fun heightIn(modifier: RealModifier?, min: Float, max: Float, mask: Int) =
        Modifier.of(m(modifier).heightIn(dp(min, mask, 0), dp(max, mask, 1)))

    /**
     * Compose's sizeIn also takes a maxHeight, but this stub has no such argument and always
     * passes Dp.Unspecified, so a call through it can never cap the height.
     */
    @JvmStatic fun sizeIn(modifier: RealModifier?, minWidth: Float, minHeight: Float, maxWidth: Float, mask: Int) =
        Modifier.of(m(modifier).sizeIn(dp(minWidth, mask, 0), dp(minHeight, mask, 1), dp(maxWidth, mask, 2), Dp.Unspecified))

    /** defaultMinSize(minWidth, minHeight). */
    @JvmStatic fun minSize(modifier: RealModifier?, minWidth: Float, minHeight: Float) =
        Modifier.of(m(modifier).defaultMinSize(minWidth.dp, minHeight.dp))

    /** heightIn(min, max) with a mask of defaults. */
    @JvmStatic fun sizeRange(modifier: RealModifier?, min: Float, max: Float, mask: Int) = heightIn(modifier, min, max, mask)
}
