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

/** The mapping a t23 applies. */
interface Transform : (Any?) -> Any?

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
