package unnamed

/** Holds Modifier.testTag ([TestTags]) under the name TagsAndSizing. */
object TagsAndSizing {
    @JvmStatic fun testTag(modifier: androidx.compose.ui.Modifier?, tag: String) = TestTags.testTag(modifier, tag)
    /** coil's destination size (width high, height low) and scale multiplier: the source size, scale 1 (no sizing here). */
    @JvmStatic fun computeDstSize(width: Int, height: Int, size: TargetSize, scale: ScaleMode, precision: TargetSize): Long =
        (width.toLong() shl 32) or (height.toLong() and 0xffffffffL)
    @JvmStatic fun computeSizeMultiplier(srcWidth: Int, srcHeight: Int, dstWidth: Int, dstHeight: Int, scale: ScaleMode, precision: TargetSize): Double =
        minOf(dstWidth.toDouble() / srcWidth, dstHeight.toDouble() / srcHeight)
}
