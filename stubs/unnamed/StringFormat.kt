package unnamed

/** Holds updateChangedFlags ([fa2.p0]) under the name StringFormat. */
object StringFormat {
    @JvmStatic fun updateFlags(flags: Int) = fa2.p0(flags)
}
