package unnamed

/** A horizontal arrangement ([Arrangement]) under the name HorizontalArrangement. */
interface HorizontalArrangement : Wrapped {
    override val real: Any? get() = null

    /** Arrangement.Horizontal's arrange and spacing as MultiKindPolicy implements them. */
    fun arrangeHorizontally(density: DensityScope, totalSize: Int, sizes: IntArray, direction: LayoutDirectionRef, positions: IntArray) {}

    fun spacing(): Float = 0f
}
