package unnamed

// okhttp and ktor pieces under their shrunk names (joins to the real okhttp3 types where they fit).

/** okhttp3.Dns (SystemDns implements it). */
interface im1 : okhttp3.Dns

/** ktor's StringValues as EmptyHeaders implements it (the members it overrides). */
interface HeaderValues {
    fun entries(): Set<*>

    fun getAll(name: String): List<*>?

    fun getCaseInsensitiveName(): Boolean

    fun names(): Set<*>
}

/** kotlin.collections.EmptySet (q). */
object gt1 {
    @JvmField val q: Set<Any?> = emptySet()
}
