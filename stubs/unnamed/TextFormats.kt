package unnamed

/** Holds string concatenations and a data class's hash step (for a list field) under the name TextFormats. */
object TextFormats {
    @JvmStatic fun concat(a: String?, b: String?) = a + b

    /** A data class's hash step for an object field: (hash + its hash) * factor. */
    @JvmStatic fun combineHash(value: Any?, hash: Int, factor: Int): Int = (hash + value.hashCode()) * factor

    @JvmStatic fun appendAndBuild(builder: StringBuilder, a: String?, b: String?, c: String?) = builder.append(a).append(b).append(c).toString()
}
