package unnamed;

import java.util.AbstractSet;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.NavigableSet;
import java.util.TreeSet;

/**
 * Guava's ImmutableSortedSet base under the name EmptyAwareSortedSet extends: the comparator, the array-backed
 * collection's members, and its range views as read-only copies (the subclass gives the lookups).
 */
public abstract class SortedSetBase extends AbstractSet implements NavigableSet {
    public final transient Comparator comparator;

    public SortedSetBase(Comparator comparator) {
        this.comparator = comparator;
    }

    public static EmptyAwareSortedSet emptyOf(Comparator comparator) {
        return NaturalComparator.INSTANCE.equals(comparator) ? EmptyAwareSortedSet.EMPTY : new EmptyAwareSortedSet(ArrayBackedList.EMPTY, comparator);
    }

    public abstract int copyToArray(Object[] objArr);
    public abstract int arrayStart();
    public abstract int arrayEnd();
    public abstract Object[] backingArray();
    public abstract ReadOnlyIterator readOnlyIterator();
    public abstract BackingList listView();

    @Override
    public Comparator comparator() {
        return comparator;
    }

    /**
     * Every call copies all elements into a new TreeSet, so each range or descending view is
     * rebuilt in full on every call. Guava's ImmutableSortedSet views share the original backing
     * array instead of copying it.
     */
    private NavigableSet view() {
        TreeSet copy = new TreeSet(comparator);
        copy.addAll(this);
        return Collections.unmodifiableNavigableSet(copy);
    }

    @Override
    public NavigableSet descendingSet() {
        return view().descendingSet();
    }

    @Override
    public NavigableSet subSet(Object from, boolean fromInclusive, Object to, boolean toInclusive) {
        return view().subSet(from, fromInclusive, to, toInclusive);
    }

    @Override
    public NavigableSet headSet(Object to, boolean inclusive) {
        return view().headSet(to, inclusive);
    }

    @Override
    public NavigableSet tailSet(Object from, boolean inclusive) {
        return view().tailSet(from, inclusive);
    }

    @Override
    public NavigableSet subSet(Object from, Object to) {
        return subSet(from, true, to, false);
    }

    @Override
    public NavigableSet headSet(Object to) {
        return headSet(to, false);
    }

    @Override
    public NavigableSet tailSet(Object from) {
        return tailSet(from, true);
    }

    @Override
    public Object pollFirst() {
        throw new UnsupportedOperationException();
    }

    @Override
    public Object pollLast() {
        throw new UnsupportedOperationException();
    }
}
