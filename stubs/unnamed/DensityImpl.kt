package unnamed

/** Stands in for Compose's DensityImpl: a density and a font scale. */
data class DensityImpl(override val density: Float, override val fontScale: Float) : Density
