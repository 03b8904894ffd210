package unnamed

/** Holds FontWeight's values under the name FontWeights. */
object FontWeights {
    @JvmField val medium = z92.t
    @JvmField val MEDIUM = z92.t
    @JvmField val semiBold = z92.u
    @JvmField val bold = z92.v
    @JvmField val BOLD = z92.v
    @JvmField val emphasized = z92.u
}
