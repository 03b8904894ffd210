@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import androidx.collection.MutableScatterSet

// androidx.collection's MutableScatterSet under the names of DelegatingSet (its asMutableSet view; posts).

/** kotlin's MutableSet marker (KMutableSet). */
interface MutableSetMarker : kotlin.jvm.internal.markers.KMutableSet

/** kotlin's read-only marker (KMappedMarker), the name DelegatingSet gives [MapMarker]. */
interface MappedMarker : MapMarker

/**
 * A real MutableScatterSet ([set]) with the fields DelegatingSet reads (`size`, `elements`, `metadata`): this is the
 * set's only writer, and each change copies them from the set again.
 */
class OpenHashSet(@JvmField val set: MutableScatterSet<Any?> = MutableScatterSet()) {
    @JvmField var size = 0
    @JvmField var elements: Array<Any?> = set.elements
    @JvmField var metadata: LongArray = set.metadata

    init { sync() }

    fun sync() {
        size = set.size
        elements = set.elements
        metadata = set.metadata
    }

    fun add(element: Any?) = set.add(element).also { sync() }
    fun addElement(element: Any?) { set.plusAssign(element); sync() }
    fun remove(element: Any?) = set.remove(element).also { sync() }
    fun removeElement(element: Any?) { set.minusAssign(element); sync() }
    fun removeAt(index: Int) { set.removeElementAt(index); sync() }
    fun clear() { set.clear(); sync() }
    fun contains(element: Any?) = set.contains(element)
    fun isEmpty() = set.isEmpty()
    override fun equals(other: Any?) = other is OpenHashSet && set == other.set
    override fun hashCode() = set.hashCode()
    override fun toString() = set.toString()
}

/** The iterator of a DelegatingSet: the real set's own, its remove followed by the fields. */
class SetIterator(private val owner: DelegatingSet) : MutableIterator<Any?> {
    private val iterator = owner.mutableMap.set.asMutableSet().iterator()
    override fun hasNext() = iterator.hasNext()
    override fun next(): Any? = iterator.next()
    override fun remove() { iterator.remove(); owner.mutableMap.sync() }
}
