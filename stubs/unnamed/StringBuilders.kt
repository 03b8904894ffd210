package unnamed

/** Kotlin's outlined string-template and hash-code helpers (R8 merged them under this name). */
object StringBuilders {
    /** builder + value + suffix, as a String. */
    @JvmStatic fun appendWithSuffix(builder: StringBuilder, value: Int, suffix: Char): String = builder.append(value).append(suffix).toString()

    /** prefix + value + suffix. */
    @JvmStatic fun g(value: Int, prefix: String, suffix: String): String = prefix + value + suffix

    /** "a" + i + "b" + j + "c", as a template with two Int values. */
    @JvmStatic fun concat(a: String, i: Int, b: String, j: Int, c: String): String = a + i + b + j + c

    /** builder + value + suffix, as a String (a Long value). */
    @JvmStatic fun appendLongAndString(value: Long, suffix: String, builder: StringBuilder): String = builder.append(value).append(suffix).toString()

    /** A data class's hash step for an Int field: (hash + value) * factor. */
    @JvmStatic fun combineHash(value: Int, hash: Int, factor: Int): Int = (hash + value) * factor

    /** A builder holding prefix + value + suffix (a data class's toString goes on from it). */
    @JvmStatic fun prefixed(value: Long, prefix: String, suffix: String): StringBuilder = StringBuilder(prefix).append(value).append(suffix)
    /** stringResource read in its own replace group (key). */
    @JvmStatic fun stringRes(composer: Composer, key: Int, id: Int, same: Composer, unused: Boolean) = GroupedResources.stringInGroup(composer, key, id, same, unused)
}

/** A data class's hashCode step: (hash + flag's hash) * factor. */
object HashCodes {
    @JvmStatic fun combine(hash: Int, factor: Int, flag: Boolean): Int = (hash + flag.hashCode()) * factor

    @JvmStatic fun mix(value: Long, hash: Int, multiplier: Int): Int = MiscUtils.mixHash(value, hash, multiplier)

    @JvmStatic fun mixFloat(value: Float, hash: Int, multiplier: Int): Int = (hash + value.hashCode()) * multiplier
}

/** The same string-template helper under the name MutableRange calls. */
object TextUtil {
    @JvmStatic fun appendAndClose(builder: StringBuilder, value: Int, suffix: Char): String = StringBuilders.appendWithSuffix(builder, value, suffix)
}
