package unnamed

/** Holds updateChangedFlags ([fa2.p0]) and a five-part string concatenation (a data class's toString) under the name StringFormat. */
object StringFormat {
    @JvmStatic fun updateFlags(flags: Int) = fa2.p0(flags)
    @JvmStatic fun format(a: String?, b: String?, c: String?, d: String?, e: String?) = a + b + c + d + e
    /** A data classs toString of one Int field: prefix, value, suffix. */
    @JvmStatic fun format(value: Int, prefix: String?, suffix: String?) = prefix + value + suffix
    /** A data class's hash step for a Float field: (acc + hash) * factor. */
    @JvmStatic fun combineFloat(value: Float, acc: Int, factor: Int) = (acc + value.hashCode()) * factor
    /** Guava's Preconditions.checkArgument. */
    @JvmStatic fun checkArgument(valid: Boolean) = require(valid)

    /** A count after a separator ("  3"). */
    @JvmStatic fun joinNumber(value: Int, separator: String?) = separator + value

    /** stringResource inside its own replace group (key [key]). */
    @JvmStatic fun groupedString(composer: Composer, key: Int, id: Int, same: Composer, unused: Boolean): String {
        composer.startReplaceGroup(key)
        return StringResolver.stringResource(id, composer).also { composer.end(false) }
    }
}
