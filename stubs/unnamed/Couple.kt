package unnamed

/** Stand-in for kotlin.Pair under its shrunk name (`a to b`), for the Java callers; [toPair] hands it on. */
class Couple<out A, out B>(@JvmField val first: A, @JvmField val second: B) {
    fun toPair(): Pair<A, B> = Pair(first, second)
}

/** Holds shrunk kotlin.collections map statics (mapOf of pairs). */
object MapUtils {
    @JvmStatic fun <K, V> mapOf(vararg pairs: Couple<K, V>): Map<K, V> = kotlin.collections.mapOf(*pairs.map { it.toPair() }.toTypedArray())
    @JvmStatic fun <K, V> getValue(key: K, map: Map<K, V>): V = map.getValue(key)
    @JvmStatic fun <K, V> putAll(map: MutableMap<K, V>, pairs: Array<Couple<K, V>>) = map.putAll(pairs.map { it.toPair() })
}
