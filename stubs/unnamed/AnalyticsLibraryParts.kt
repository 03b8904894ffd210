package unnamed

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.sync.Mutex
import kotlinx.serialization.json.JsonPrimitive

// Kotlin stdlib, kotlinx.coroutines and kotlinx.serialization names as Analytics calls them.

/** Stands in for kotlinx.coroutines' CoroutineScope (i90). */
interface i90 : CoroutineScope {
    companion object {
        @JvmStatic fun of(context: CoroutineContext): i90 = object : i90 { override val coroutineContext = context }
    }
}

/** Stands in for kotlin's Lazy (up6). */
class up6(initializer: () -> Any?) : Lazy<Any?> by lazy(initializer)

/** Stands in for kotlinx.coroutines' Mutex (vf4): e = lock, g = unlock. */
class vf4 : Mutex by Mutex(), FlowSink {
    suspend fun e() = lock(null)

    fun g(owner: Any?) = unlock(owner)
}

/** Stands in for kotlinx.coroutines' Job (cd6); e = cancel. */
typealias cd6 = Job

fun Job.e(cause: kotlinx.coroutines.CancellationException?) = cancel(cause)

/** Stands in for kotlin's Pair (ot4): q = first, r = second. */
class ot4(@JvmField val q: Any?, @JvmField val r: Any?)

/** Holds shrunk kotlin.collections statics: I0 = take. */
object vo0 {
    @JvmStatic fun I0(n: Int, items: Iterable<Any?>): List<Any?> = items.take(n)

    /** toList. */
    @JvmStatic fun N0(items: Iterable<Any?>): List<Any?> = items.toList()

    /** toSet. */
    @JvmStatic fun R0(items: Iterable<Any?>): Set<Any?> = items.toSet()

    /** sortedWith. */
    @Suppress("UNCHECKED_CAST")
    @JvmStatic fun H0(items: Iterable<Any?>, comparator: Comparator<*>): List<Any?> = items.sortedWith(comparator as Comparator<Any?>)

    /** lastOrNull, first, drop and plus. */
    @JvmStatic fun t0(items: List<Any?>): Any? = items.lastOrNull()
    @JvmStatic fun k0(items: List<Any?>): Any? = items.first()
    @JvmStatic fun h0(n: Int, items: Iterable<Any?>): List<Any?> = items.drop(n)
    @JvmStatic fun x0(first: Collection<Any?>, second: Iterable<Any?>): List<Any?> = first + second
}

/** Holds shrunk kotlin.text statics: T0 = isBlank, q1 = take. */
object vf6 {
    @JvmStatic fun T0(s: CharSequence): Boolean = s.isBlank()

    @JvmStatic fun q1(n: Int, s: String): String = s.take(n)
}

/** Holds shrunk kotlinx.serialization statics: c = JsonPrimitive(String). */
object w63 {
    @JvmStatic fun c(value: String?): JsonPrimitive = JsonPrimitive(value)
}

/** kotlinx.coroutines' Mutex under the name FlowSink (the field type Analytics' flush continuation keeps its lock in). */
interface FlowSink : Mutex
