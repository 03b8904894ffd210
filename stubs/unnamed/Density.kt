package unnamed

/** androidx.compose.ui.unit.Density under the name Density (a real density; [PixelDensity] wraps one). */
interface Density : androidx.compose.ui.unit.Density
