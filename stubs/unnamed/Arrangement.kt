package unnamed

import androidx.compose.foundation.layout.Arrangement as RealArrangement

/**
 * Stands in for androidx.compose.foundation.layout.Arrangement's values as the decompiled code holds them (names:
 * jl horizontal, kl vertical, ml spaced …); the measure policies get the real one.
 */
open class Arrangement(override val real: Any) : Wrapped, jl, kl, HorizontalArrangement {
    companion object {
        /** Arrangement.spacedBy([space] dp), aligned by [alignment] (an alignment lambda [g61] or null). */
        @JvmStatic
        fun spaced(space: Float, rtlMirror: Boolean, alignment: Any?): Any {
            val align = (alignment as? g61)?.alignment
            return if (align == null) RealArrangement.spacedBy(space.dp)
            else if (rtlMirror) RealArrangement.spacedBy(space.dp, align as androidx.compose.ui.Alignment.Horizontal)
            else RealArrangement.spacedBy(space.dp, align as androidx.compose.ui.Alignment.Vertical)
        }

        private val Float.dp get() = androidx.compose.ui.unit.Dp(this)
    }
}
