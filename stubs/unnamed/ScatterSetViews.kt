@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import androidx.collection.OrderedScatterSet
import androidx.collection.ScatterSet

// androidx.collection's scatter sets as the sequences of BitmapSearcher and ChunkEmitter walk them (composelib):
// the fields are the real set's (public in bytecode).

/** A ScatterSet's slots: its metadata words (one control byte a slot) and its elements. */
class ScatterSlots(private val set: ScatterSet<*>) {
    val metadata: LongArray get() = set.metadata
    val elements: Array<Any?> get() = set.elements
}

/** The set BitmapSearcher walks. */
class HashSetView(set: ScatterSet<*>) { @JvmField val backing = ScatterSlots(set) }

/** The slot index of the element a walk yielded last. */
class HashSetCursor { @JvmField var current = -1 }

/** An OrderedScatterSet's chain: its link words (nodes), the first entry (head) and its elements. */
class OrderedSlots(private val set: OrderedScatterSet<*>) {
    val bitWords: LongArray get() = set.nodes
    val index: Int get() = set.head
    val values: Array<Any?> get() = set.elements
}

/** The ordered set ChunkEmitter walks. */
class ChunkSource(set: OrderedScatterSet<*>) { @JvmField val state = OrderedSlots(set) }

/** The index of the entry a walk yielded last. */
class ChunkCursor { @JvmField var index = -1 }
