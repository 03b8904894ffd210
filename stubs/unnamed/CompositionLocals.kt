package unnamed

import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.unit.LayoutDirection

/** Holds LocalDensity (as [PixelDensity]) and LocalLayoutDirection (as [ii3]) under the name CompositionLocals. */
object CompositionLocals {
    @JvmField val density = CompositionLocalRef(LocalDensity) { PixelDensity(it as androidx.compose.ui.unit.Density) }
    @JvmField val LOCAL_DENSITY = density
    @JvmField val layoutDirection = CompositionLocalRef(LocalLayoutDirection) { ii3.of(it as LayoutDirection) }
}
