package unnamed

// What SortedIndexBuilder (a piece of a library the notes could not identify, over androidx.collection's
// int-keyed maps) is built on and returns. Only the members it uses.

/** Builds an index from a table (SortedIndexBuilder's role). */
interface IndexFactory {
    fun build(parser: EntryMapper): IndexResult?
}

/** A table of entries by int key, with the largest key it covers. */
class IndexTable(@JvmField val keyedEntries: IntKeyedTable, @JvmField val maxKey: Int)

/** An entry of the table: its name and its value. */
class TableEntry(@JvmField val name: Any?, @JvmField val value: Any?)

/** What an entry's name is resolved to. */
interface ResolvedValue

/** Resolves an entry's name. */
class EntryMapper(@JvmField val transform: kotlin.jvm.functions.Function1<Any?, Any?>)

/** An entry with its name resolved. */
class MappedEntry(@JvmField val resolved: ResolvedValue?, @JvmField val value: Any?)

enum class IndexMode { DEFAULT }

/** The built index: the sorted keys, the mapped entries by key, the largest key and the mode. */
class IndexResult(@JvmField val keys: GrowableIntArray, @JvmField val entries: IntObjectStore, @JvmField val maxKey: Int, @JvmField val mode: IndexMode)

/** androidx.collection's MutableIntObjectMap under the name SortedIndexBuilder fills. */
class IntObjectStore(capacity: Int) {
    @JvmField val map = androidx.collection.MutableIntObjectMap<Any?>(capacity)
    fun put(key: Int, value: Any?) = map.put(key, value)
}

/**
 * androidx.collection's MutableIntList as SortedIndexBuilder uses it: the code writes `content` and
 * `size` directly (the real list's are internal), so the list is kept here.
 */
class GrowableIntArray(capacity: Int) {
    @JvmField var content = IntArray(capacity)
    @JvmField var size = 0

    fun ensureCapacity(capacity: Int) {
        if (content.size < capacity) content = content.copyOf(maxOf(capacity, content.size * 3 / 2))
    }

    fun add(value: Int) {
        ensureCapacity(size + 1)
        content[size++] = value
    }
}

/** Compose's MultiValueMap's empty list (androidx.collection's emptyObjectList). */
object EmptyValues {
    @JvmField val EMPTY_LIST = ValueList()
}

/** kotlin's NoSuchElementException throw under the name MultiValueMap calls. */
object ErrorUtils {
    @JvmStatic fun noSuchElement(message: String): Nothing = Failures.noSuchElement(message)
}
