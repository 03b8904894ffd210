package unnamed

import androidx.compose.ui.unit.Density as RealDensity

/** Stands in for androidx.compose.ui.unit.Density as the decompiled code holds one (names: vf1 …): the real one. */
class Density(override val real: RealDensity) : RealDensity by real, Wrapped, vf1
