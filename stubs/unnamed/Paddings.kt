package unnamed

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.ui.unit.dp
import androidx.compose.ui.Modifier as RealModifier

/**
 * Stands in for Compose's padding modifiers and PaddingValues as the decompiled code calls them (dp; a `mask`
 * bit gives 0 dp to the parameter in that place).
 */
object Paddings {
    private fun m(modifier: RealModifier?) = Modifier.real(modifier)
    private fun pick(value: Float, mask: Int, bit: Int) = if (mask and (1 shl bit) != 0) 0f else value

    @JvmStatic fun padding(modifier: RealModifier?, all: Float) = Modifier.of(m(modifier).padding(all.dp))

    @JvmStatic fun padding(modifier: RealModifier?, horizontal: Float, vertical: Float) =
        Modifier.of(m(modifier).padding(horizontal.dp, vertical.dp))

    @JvmStatic fun padding(modifier: RealModifier?, horizontal: Float, vertical: Float, mask: Int) =
        padding(modifier, pick(horizontal, mask, 0), pick(vertical, mask, 1))

    @JvmStatic fun padding(modifier: RealModifier?, start: Float, top: Float, end: Float, bottom: Float) =
        Modifier.of(m(modifier).padding(start.dp, top.dp, end.dp, bottom.dp))

    @JvmStatic fun paddingDefaults(modifier: RealModifier?, start: Float, top: Float, end: Float, bottom: Float, mask: Int) =
        padding(modifier, pick(start, mask, 0), pick(top, mask, 1), pick(end, mask, 2), pick(bottom, mask, 3))

    /** PaddingValues(horizontal, vertical). */
    @JvmStatic fun horizontal(horizontal: Float, mask: Int) =
        PaddingSpec(PaddingValues(pick(horizontal, mask, 0).dp, pick(0f, mask, 1).dp))
}
