@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import androidx.compose.runtime.external.kotlinx.collections.immutable.PersistentMap
import androidx.compose.runtime.external.kotlinx.collections.immutable.persistentHashMapOf
import androidx.compose.runtime.snapshots.Snapshot as RealSnapshot

// Compose runtime's SnapshotStateMap pieces over the tree's LinkedNode records (Compose's StateRecord as the first
// commit holds it): the record, the map's views, the persistent map (Compose's own kotlinx.collections.immutable copy)
// and the snapshot reads and writes, which hand on to the real current snapshot (its id, invalid set, observers, lock).
// Compose's snapshot system knows only its own StateObjects, so a nested snapshot's writes here are not merged on apply.

/** Compose's StateObject over LinkedNode records. */
interface StateObject {
    fun getFirstStateRecord(): LinkedNode
    fun prependStateRecord(value: LinkedNode)
}

/** kotlin's KMutableMap marker. */
interface KMutableMap : kotlin.jvm.internal.markers.KMutableMap

/** A SnapshotStateMap record: its persistent map and write count (link = assign from another record). */
class StateMapRecord(id: Long, @JvmField var map: PersistentHashMap) : LinkedNode(id) {
    @JvmField var modCount = 0

    override fun link(n: LinkedNode) {
        val other = n as StateMapRecord
        synchronized(ComposeActionRef.LOCK) {
            map = other.map
            modCount = other.modCount
        }
    }

    override fun createChild(value: Long): LinkedNode = StateMapRecord(value, map)
}

/** kotlinx.collections.immutable's PersistentHashMap (Compose's copy): EMPTY and builder. */
class PersistentHashMap internal constructor(private val real: PersistentMap<Any?, Any?>) : Map<Any?, Any?> by real {
    fun builder() = PersistentHashMapBuilder(real.builder())

    override fun equals(other: Any?) = if (other is PersistentHashMap) real == other.real else real == other

    override fun hashCode() = real.hashCode()

    override fun toString() = real.toString()

    companion object {
        @JvmField val EMPTY = PersistentHashMap(persistentHashMapOf())
    }
}

/** A PersistentHashMap's builder. */
class PersistentHashMapBuilder internal constructor(private val real: PersistentMap.Builder<Any?, Any?>) {
    fun put(key: Any?, value: Any?): Any? = real.put(key, value)

    @Suppress("UNCHECKED_CAST")
    fun putAll(map: Map<*, *>) = real.putAll(map as Map<Any?, Any?>)

    fun remove(key: Any?): Any? = real.remove(key)

    fun build() = PersistentHashMap(real.build())
}

/** SnapshotStateMap's views (kind 0 entries, 1 keys, 2 values) over its readable map; a removal goes through the map. */
class MapView(private val map: SnapshotStateMap, private val kind: Byte) : AbstractMutableSet<Any?>() {
    override val size get() = map.size

    override fun add(element: Any?): Boolean = throw UnsupportedOperationException()

    override fun iterator(): MutableIterator<Any?> = object : MutableIterator<Any?> {
        val entries = map.readable.map.entries.toList().iterator()
        var last: Map.Entry<Any?, Any?>? = null

        override fun hasNext() = entries.hasNext()

        override fun next(): Any? {
            val entry = entries.next()
            last = entry
            return when (kind.toInt()) { 0 -> entry; 1 -> entry.key; else -> entry.value }
        }

        override fun remove() {
            map.remove(checkNotNull(last).key)
            last = null
        }
    }
}

/** Compose's Snapshot as the code reads it (a real snapshot): getId = its snapshotId. */
open class Snapshot(@JvmField val real: RealSnapshot) {
    fun getId(): Long = real.snapshotId
}

/** The global snapshot. */
class GlobalSnapshot(real: RealSnapshot) : Snapshot(real)

/** Compose's snapshot reads and writes of a record chain (readable, current, writableRecord, notifyWrite) and its lock. */
object SnapshotHelper {
    @JvmField val lock: Any = androidx.compose.runtime.snapshots.lock

    @JvmStatic fun currentSnapshot(): Snapshot {
        val real = RealSnapshot.current
        return if (real is androidx.compose.runtime.snapshots.GlobalSnapshot) GlobalSnapshot(real) else Snapshot(real)
    }

    @JvmStatic fun readable(record: LinkedNode): LinkedNode = readable(record, RealSnapshot.current)

    /** The record of the highest snapshot id that the snapshot sees (not after it, not invalid in it). */
    private fun readable(record: LinkedNode, snapshot: RealSnapshot): LinkedNode {
        val id = snapshot.snapshotId
        val invalid = snapshot.invalid
        var node: LinkedNode? = record
        var best: LinkedNode? = null
        while (node != null) {
            if (node.value != 0L && node.value <= id && !invalid.get(node.value) && (best == null || best.value < node.value)) best = node
            node = node.next
        }
        return best ?: throw IllegalStateException("Reading a state that was created after the snapshot was taken")
    }

    @JvmStatic fun current(record: LinkedNode, state: StateObject): LinkedNode {
        val snapshot = RealSnapshot.current
        snapshot.readObserver?.invoke(state)
        return readable(record, snapshot)
    }

    /** The snapshot's own record of the state, a copy of the readable one prepended when it has none. */
    @JvmStatic fun writableRecord(record: LinkedNode, state: StateObject, snapshot: Snapshot): LinkedNode {
        val read = readable(record, snapshot.real)
        if (read.value == snapshot.getId()) return read
        val created = read.createChild(snapshot.getId())
        created.link(read)
        created.next = state.getFirstStateRecord()
        state.prependStateRecord(created)
        return created
    }

    @JvmStatic fun notifyWrite(snapshot: Snapshot, state: StateObject) {
        snapshot.real.writeObserver?.invoke(state)
    }
}
