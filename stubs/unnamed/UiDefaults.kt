package unnamed

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack

/** Holds ComposeUiNode's setters and Alignment's values ([ul2]) under the name UiDefaults. */
object UiDefaults {
    @JvmField val setModifier = ul2.M
    @JvmField val setLocalMap = ul2.N
    @JvmField val setMeasurePolicy = ul2.O
    @JvmField val setCompositeKeyHash = ul2.P
    @JvmField val topStart = ul2.t
    @JvmField val center = ul2.x
    @JvmField val rowCenter = ul2.D
    @JvmField val columnStart = ul2.F
    @JvmField val columnCenter = ul2.G
    @JvmField val topArrangement = qn7.c
    @JvmField val startArrangement = qn7.a_2
    @JvmField val topCorner = ul2.v
    @JvmField val bottomCorner = ul2.B
    @JvmField val noDeclaredBrand: SniffFailure = NoDeclaredBrand
    /** The back arrow, as the region screen's back button draws it. */
    @JvmField val backIcon = IconVector(Icons.AutoMirrored.Filled.ArrowBack)
}
