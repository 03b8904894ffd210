package unnamed

/** Holds updateChangedFlags ([fa2.p0]) under the name ComposableFunctions. */
object ComposableFunctions {
    @JvmStatic fun updateFlags(flags: Int) = fa2.p0(flags)
}

/** An [ld2] from a Kotlin block (ld2 has no abstract member left for a SAM conversion: `d` and `invoke` call each other). */
fun ld2(block: () -> Any?): ld2 = object : ld2 { override fun invoke(): Any? = block() }
