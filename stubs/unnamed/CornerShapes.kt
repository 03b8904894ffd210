package unnamed

/** Holds Compose's shapes ([Shapes]) under the name CornerShapes. */
object CornerShapes {
    @JvmField val circle = Shapes.CIRCLE
    @JvmStatic fun rounded(radius: Float) = Shapes.rounded(radius)
    @JvmField val pill = ComposeDimens.pill
}
