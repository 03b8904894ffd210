@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import androidx.compose.runtime.external.kotlinx.collections.immutable.implementations.immutableMap.PersistentHashMap as RealPersistentHashMap
import androidx.compose.runtime.external.kotlinx.collections.immutable.implementations.immutableMap.PersistentHashMapBuilder as RealPersistentHashMapBuilder
import androidx.compose.runtime.external.kotlinx.collections.immutable.implementations.immutableMap.PersistentHashMapBuilderEntriesIterator
import androidx.compose.runtime.external.kotlinx.collections.immutable.implementations.immutableMap.PersistentHashMapBuilderKeysIterator
import androidx.compose.runtime.external.kotlinx.collections.immutable.implementations.immutableMap.TrieNodeBaseIterator

// Compose runtime's bundled persistent hash map builder and its views' iterators, as MapView2 names them (composelib).

/** Kotlin's AbstractMutableSet with its size read through [b]. */
abstract class l2(@JvmField val kind: Int) : AbstractMutableSet<Any?>() {
    abstract fun b(): Int
    override val size: Int get() = b()
}

/** Compose runtime's PersistentHashMapBuilder. */
internal open class nw4(map: RealPersistentHashMap<Any?, Any?>) : RealPersistentHashMapBuilder<Any?, Any?>(map)

/** The builder's entries iterator (the real one is final). */
internal class tw4(map: nw4) : MutableIterator<Any?> by PersistentHashMapBuilderEntriesIterator(map)

/** The builder's keys iterator: the real one builds its own path of trie iterators, so [path] is not read. */
internal class uw4(map: nw4, path: Array<i17>) : MutableIterator<Any?> by PersistentHashMapBuilderKeysIterator(map)

/** A trie node iterator of the map. */
internal abstract class i17 : TrieNodeBaseIterator<Any?, Any?, Any?>()

/** A trie node iterator that yields the node's keys. */
internal class j17(@JvmField val kind: Byte) : i17() {
    override fun next(): Any? = currentKey().also { moveToNextKey() }
}
