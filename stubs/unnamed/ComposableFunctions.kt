package unnamed

/** Holds updateChangedFlags ([fa2.p0]) under the name ComposableFunctions. */
object ComposableFunctions {
    @JvmStatic fun updateFlags(flags: Int) = fa2.p0(flags)
}
