package unnamed

import com.google.common.collect.Ordering
import java.util.SortedSet

// Guava's helpers that EmptyAwareSortedSet (RegularImmutableSortedSet) calls.

/** Guava's Multiset, as far as a set's containsAll reads it: its distinct elements. */
interface CountedCollection {
    fun distinctElements(): Collection<*>
}

/** Guava's SortedIterables.hasSameComparator: a sorted set ordered by the same comparator (natural when it has none). */
object SortedCollections {
    @JvmStatic fun hasSameComparator(comparator: Comparator<*>, elements: Iterable<*>): Boolean {
        val other = (elements as? SortedSet<*>)?.let { it.comparator() ?: NaturalComparator.INSTANCE } ?: return false
        return comparator == other
    }
}

object ElementChecks {
    @JvmStatic fun failEmpty(): Nothing = throw NoSuchElementException()
}

/** Guava's natural ordering. */
object NaturalComparator {
    @JvmField val INSTANCE: Comparator<Any?> = Ordering.natural<Comparable<Any>>() as Comparator<Any?>
}
