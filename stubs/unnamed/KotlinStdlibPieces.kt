package unnamed

// Kotlin stdlib pieces under the names the code calls them by.

/** kotlin.collections.CharIterator (CharRangeIterator's base). */
abstract class BaseCharIterator : CharIterator()

/** The stdlib's outlined throw of an exhausted iterator. */
object NoSuchElements {
    @JvmStatic fun throwNoSuchElement(): Nothing = throw NoSuchElementException()
}

/** kotlin.sequences.Sequence as a base class (t23). */
abstract class AbstractSequence : Sequence<Any?>

/** The mapping a t23 applies; also guava's Predicate (apply), as SpatialAudioPredicate implements it: a predicate is the mapping to its answer. */
interface Transform : (Any?) -> Any? {
    fun apply(value: Any?): Boolean = invoke(value) as Boolean

    override fun invoke(value: Any?): Any? = apply(value)
}

/** TransformingSequence's iterator: each element of [source] through [transform]. */
class TransformIterator(private val source: Iterator<*>, private val transform: Transform) : Iterator<Any?> {
    override fun hasNext() = source.hasNext()

    override fun next(): Any? = transform(source.next())
}

/** kotlin's MutableMap.MutableEntry marker (KMutableMap.Entry), which MutableMapEntry carries. */
interface MutableEntryMarker : kotlin.jvm.internal.markers.KMutableMap.Entry

/**
 * kotlin.collections.builders.MapBuilder's storage as MutableMapEntry reads it: the keys, the
 * lazily made values, the modification count and the read-only check.
 */
class ArrayMapBuilder(capacity: Int) {
    @JvmField var keysArray: Array<Any?> = arrayOfNulls(capacity)
    @JvmField var valuesArray: Array<Any?>? = null
    @JvmField var modCount = 0
    @JvmField var isReadOnly = false

    fun checkIsMutable() {
        if (isReadOnly) throw UnsupportedOperationException()
    }
}

/** kotlin's read-only Map marker (KMappedMarker), which ReadOnlyMap carries. */
interface MapMarker : kotlin.jvm.internal.markers.KMappedMarker

/** kotlin.collections.AbstractMap's values view: the values of the map's entries. */
class ValuesView(private val map: ReadOnlyMap, @JvmField val kind: Byte) : AbstractCollection<Any?>() {
    override val size: Int get() = map.entryCount()

    override fun iterator(): Iterator<Any?> {
        val entries = map.entries().iterator()
        return object : Iterator<Any?> {
            override fun hasNext() = entries.hasNext()

            override fun next(): Any? = (entries.next() as Map.Entry<*, *>).value
        }
    }
}

/** AbstractMap's entry format for toString: key=value, the map itself shown as "(this Map)". */
class ElementFormatter(private val map: Any, @JvmField val kind: Byte) : (Any?) -> CharSequence {
    override fun invoke(entry: Any?): CharSequence {
        entry as Map.Entry<*, *>
        return show(entry.key) + "=" + show(entry.value)
    }

    private fun show(value: Any?): String = if (value === map) "(this Map)" else value.toString()
}

/** kotlin.collections.joinToString with the limit and truncation at their defaults. */
object CollectionStrings {
    @JvmStatic fun joinToString(items: Iterable<*>, separator: CharSequence, prefix: CharSequence, postfix: CharSequence, transform: ((Any?) -> CharSequence)?, defaults: Int): String =
        items.joinToString(separator, prefix, postfix, transform = transform)
}

/** kotlin.collections' mapCapacity (G0). */
object c24 {
    @JvmStatic fun G0(expectedSize: Int): Int = MapCapacity.capacity(expectedSize)
}

/** kotlin.collections' addAll of an iterable (b0). */
object ap0 {
    @JvmStatic fun b0(target: MutableCollection<Any?>, items: Iterable<Any?>): Boolean = target.addAll(items)
}

/** A rope of item arrays (LeafIterator walks its leaves left to right): a branch or a leaf. */
abstract class Rope

class RopeBranch(@JvmField val left: Rope, @JvmField val right: Rope) : Rope()

class RopeLeaf(@JvmField val items: Array<Any?>) : Rope()

/** The outlined throw of an exhausted iterator (LeafIterator). */
object CollectionErrors {
    @JvmStatic fun throwNoSuchElement(): Nothing = throw NoSuchElementException()
}
