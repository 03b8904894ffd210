package unnamed

/** Holds Compose's size modifiers ([SizeModifiers]) under the name Sizes. */
object Sizes {
    @JvmField val fillMaxSize = SizeModifiers.fillMaxSize
    @JvmStatic fun fillMaxWidth(modifier: androidx.compose.ui.Modifier?, fraction: Float) = SizeModifiers.fillMaxWidth(modifier, fraction)
    @JvmStatic fun height(modifier: androidx.compose.ui.Modifier?, height: Float) = SizeModifiers.height(modifier, height)
    @JvmStatic fun size(modifier: androidx.compose.ui.Modifier?, size: Float) = SizeModifiers.size(modifier, size)
    @JvmStatic fun size(modifier: androidx.compose.ui.Modifier?, width: Float, height: Float) = SizeModifiers.size(modifier, width, height)
    @JvmStatic fun requiredSize(modifier: androidx.compose.ui.Modifier?, width: Float, height: Float) = SizeModifiers.requiredSize(modifier, width, height)
}
