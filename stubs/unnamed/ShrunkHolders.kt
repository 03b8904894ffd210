package unnamed

// Shrunk library holders that SupabaseAppRepository's no-arg constructor and companion touch; the
// code only creates or reads them.

/** A holder with a kind (SupabaseAppRepository.SECONDARY_KIND_*). */
class uv5(@JvmField val kind: Int) {
    companion object {
        /** A key used twice (the saveable registry's error). */
        @JvmStatic fun j(a: String, key: Any?, b: String): Nothing = throw IllegalArgumentException(a + key + b)

        /** okio's failed file operation: an IOException of [message] and the path. */
        @JvmStatic fun o(path: Any?, message: String): Nothing = throw java.io.IOException(message + path)

        /** A NoSuchElementException of [message] (an empty MutableVector). */
        @JvmStatic fun i(message: String): Unit = throw NoSuchElementException(message)
    }
}

/** A sized holder created and dropped by SupabaseAppRepository(). */
class zv3(@JvmField val size: Int)

/** A shared value read by SupabaseAppRepository(). */
object ow5 {
    @JvmField val a = LongArray(0)
}

/** A holder created and dropped by SupabaseAppRepository(). */
class cf4 {
    private val map = HashMap<Any?, Any?>()

    fun b(key: Any?) = map.containsKey(key)

    fun g(key: Any?) = map[key]

    fun m(key: Any?, value: Any?) { map[key] = value }
}

/** Compose's SnapshotMutationPolicy under its shrunk members: S = equivalent, M = merge. */
interface uh2 {
    fun S(first: Any?, second: Any?): Boolean

    fun M(): zd2?
}

/** A role of SupabaseAppRepository that only throws (d). */
interface k87 {
    fun d(): jf3
}

/** Roles of SupabaseAppRepository without members of their own. */
interface cn0

interface jm0

/** SupabaseAppRepository's tile-manifest fetcher role. */
interface oz6 : TileFetcher
