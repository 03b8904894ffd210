package unnamed

import androidx.compose.ui.unit.Density as RealDensity

/**
 * Stands in for androidx.compose.ui.unit.Density as the decompiled code holds one (names: vf1, Density,
 * ScreenDensity …, interfaces of this class): the real one.
 */
class PixelDensity(override val real: RealDensity) : RealDensity by real, Wrapped, vf1, ScreenDensity, Density
