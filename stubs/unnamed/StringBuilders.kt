package unnamed

/** Kotlin's outlined string-template and hash-code helpers (R8 merged them under this name). */
object StringBuilders {
    /** builder + value + suffix, as a String. */
    @JvmStatic fun appendWithSuffix(builder: StringBuilder, value: Int, suffix: Char): String = builder.append(value).append(suffix).toString()

    /** prefix + value + suffix. */
    @JvmStatic fun g(value: Int, prefix: String, suffix: String): String = prefix + value + suffix
}

/** A data class's hashCode step: (hash + flag's hash) * factor. */
object HashCodes {
    @JvmStatic fun combine(hash: Int, factor: Int, flag: Boolean): Int = (hash + flag.hashCode()) * factor
}

/** The same string-template helper under the name MutableRange calls. */
object TextUtil {
    @JvmStatic fun appendAndClose(builder: StringBuilder, value: Int, suffix: Char): String = StringBuilders.appendWithSuffix(builder, value, suffix)
}
