/*
 * Sorted set backed by a BackingList kept in comparator order. Value lookups such as contains,
 * ceiling, floor, higher and lower binary-search that list. insertionIndex or
 * indexAfterLastNotGreater turns the search result into an index, where an index equal to the
 * size, or -1, means no element. containsAll and equals walk two sorted sequences in step when the
 * other collection shares this comparator, and otherwise fall back to per-element checks.
 * subSetRange slices the list into a new set that keeps the same comparator.
 */
package unnamed;

import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.NoSuchElementException;
import java.util.Set;

public final class EmptyAwareSortedSet extends SortedSetBase {
    /**
     * Shared empty set over ArrayBackedList.EMPTY, ordered by NaturalComparator.
     */
    public static final EmptyAwareSortedSet EMPTY;
    public final transient BackingList backingList;

    static {
        ReadOnlyListIterator emptyIterator = BackingList.EMPTY_ITERATOR;
        EMPTY = new EmptyAwareSortedSet(ArrayBackedList.EMPTY, NaturalComparator.INSTANCE);
    }

    public EmptyAwareSortedSet(BackingList list, Comparator comparator) {
        super(comparator);
        this.backingList = list;
    }

    @Override // unnamed.SortedSetBase
    public final int copyToArray(Object[] objArr) {
        return this.backingList.copyToArray(objArr);
    }

    @Override // unnamed.SortedSetBase
    public final int arrayEnd() {
        return this.backingList.arrayEnd();
    }

    @Override // java.util.NavigableSet
    public final Object ceiling(Object obj) {
        int insertionIndex = insertionIndex(obj, true);
        BackingList list = this.backingList;
        if (insertionIndex == list.size()) {
            return null;
        }
        return list.get(insertionIndex);
    }

    @Override // java.util.Collection, java.util.AbstractCollection, java.util.Set, unnamed.SortedSetBase
    public final boolean contains(Object obj) {
        if (obj != null) {
            try {
                if (Collections.binarySearch(this.backingList, obj, this.comparator) >= 0) {
                    return true;
                }
            } catch (ClassCastException unused) {
            }
        }
        return false;
    }

    @Override // java.util.Collection, java.util.Set, unnamed.SortedSetBase
    public final boolean containsAll(Collection collection) {
        if (collection instanceof CountedCollection) {
            collection = ((CountedCollection) collection).distinctElements();
        }
        Collection collection2 = collection;
        Comparator comparator = this.comparator;
        // The merge walk below needs both sides sorted by the same comparator; for zero or one
        // element, or a different order, the superclass check is used instead.
        if (SortedCollections.hasSameComparator(comparator, collection2) && collection.size() > 1) {
            ReadOnlyListIterator listIterator = this.backingList.listIterator(0);
            Iterator it = collection.iterator();
            if (listIterator.hasNext()) {
                Object next = it.next();
                Object next2 = listIterator.next();
                // Each step compares this set's current element with the wanted one: smaller means
                // keep scanning this set, equal means move to the next wanted element, and larger
                // means the wanted element was skipped and is missing. Running out of own elements
                // first also gives false.
                while (true) {
                    try {
                        int compare = comparator.compare(next2, next);
                        if (compare < 0) {
                            if (listIterator.hasNext()) {
                                next2 = listIterator.next();
                            } else {
                                break;
                            }
                        } else if (compare == 0) {
                            if (!it.hasNext()) {
                                return true;
                            }
                            next = it.next();
                        } else {
                            return false;
                        }
                    } catch (NullPointerException | ClassCastException unused) {
                        return false;
                    }
                }
            }
            return false;
        }
        return super.containsAll(collection);
    }

    @Override // unnamed.SortedSetBase
    public final Iterator descendingIterator() {
        return this.backingList.reversed().listIterator(0);
    }

    @Override // java.util.Collection, java.util.Set, unnamed.SortedSetBase
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (obj instanceof Set) {
            Set set = (Set) obj;
            BackingList list = this.backingList;
            if (list.size() == set.size()) {
                if (isEmpty()) {
                    return true;
                }
                Collection collection = (Collection) set;
                Comparator comparator = this.comparator;
                if (!SortedCollections.hasSameComparator(comparator, collection)) {
                    return containsAll(set);
                }
                // With the same order, equal sets must match element by element in iteration
                // order; a null, a failed cast or the other iterator ending early makes them
                // unequal.
                Iterator it = set.iterator();
                try {
                    ReadOnlyListIterator listIterator = list.listIterator(0);
                    while (listIterator.hasNext()) {
                        Object next = listIterator.next();
                        Object next2 = it.next();
                        if (next2 == null || comparator.compare(next, next2) != 0) {
                            return false;
                        }
                    }
                    return true;
                } catch (ClassCastException | NoSuchElementException unused) {
                    return false;
                }
            }
        }
        return false;
    }

    @Override // java.util.SortedSet
    public final Object first() {
        if (!isEmpty()) {
            return this.backingList.get(0);
        }
        ElementChecks.failEmpty();
        return null;
    }

    @Override // java.util.NavigableSet
    public final Object floor(Object obj) {
        // On 10, 20, 30: floor(20) gives 2 minus 1, so 20; floor(25) gives insertion point 2 minus
        // 1, so 20; floor(5) gives 0 minus 1 = -1, so null.
        int i = indexAfterLastNotGreater(obj, true) - 1;
        if (i == -1) {
            return null;
        }
        return this.backingList.get(i);
    }

    @Override // java.util.NavigableSet
    public final Object higher(Object obj) {
        int insertionIndex = insertionIndex(obj, false);
        BackingList list = this.backingList;
        if (insertionIndex == list.size()) {
            return null;
        }
        return list.get(insertionIndex);
    }

    @Override // java.util.Collection, java.util.Set, java.lang.Iterable, unnamed.SortedSetBase
    public final Iterator iterator() {
        return this.backingList.listIterator(0);
    }

    @Override // unnamed.SortedSetBase
    public final int arrayStart() {
        return this.backingList.arrayStart();
    }

    @Override // java.util.SortedSet
    public final Object last() {
        if (!isEmpty()) {
            BackingList list = this.backingList;
            return list.get(list.size() - 1);
        }
        ElementChecks.failEmpty();
        return null;
    }

    @Override // java.util.NavigableSet
    public final Object lower(Object obj) {
        // With false an exact match keeps its own index, so lower(20) on 10, 20, 30 yields index 0
        // and returns 10.
        int i = indexAfterLastNotGreater(obj, false) - 1;
        if (i == -1) {
            return null;
        }
        return this.backingList.get(i);
    }

    @Override // unnamed.SortedSetBase
    public final ReadOnlyIterator readOnlyIterator() {
        return this.backingList.listIterator(0);
    }

    @Override // unnamed.SortedSetBase
    public final Object[] backingArray() {
        return this.backingList.backingArray();
    }

    @Override // unnamed.SortedSetBase
    public final BackingList listView() {
        return this.backingList;
    }

    @Override // java.util.Collection, java.util.Set, unnamed.SortedSetBase
    public final int size() {
        return this.backingList.size();
    }

    /**
     * Returns how many elements are strictly below obj, or not above it when z is true; obj must
     * be non-null.
     */
    public final int indexAfterLastNotGreater(Object obj, boolean z) {
        obj.getClass();
        int binarySearch = Collections.binarySearch(this.backingList, obj, this.comparator);
        if (binarySearch >= 0) {
            return z ? binarySearch + 1 : binarySearch;
        }
        // A negative search result encodes -(insertion point) - 1, and XOR with -1 recovers the
        // insertion point, so -3 becomes 2.
        return binarySearch ^ (-1);
    }

    /**
     * Returns the index of the first element at or above obj when z is true, or strictly above it
     * when false; a missing obj gives its insertion point either way.
     */
    public final int insertionIndex(Object obj, boolean z) {
        obj.getClass();
        int binarySearch = Collections.binarySearch(this.backingList, obj, this.comparator);
        if (binarySearch >= 0) {
            if (z) {
                return binarySearch;
            }
            return binarySearch + 1;
        }
        return binarySearch ^ (-1);
    }

    /**
     * The start index is inclusive and the end index exclusive. The full range returns this set,
     * and an empty or inverted range returns SortedSetBase.emptyOf for the comparator. On 10, 20,
     * 30, the range (1, 3) gives a set over 20 and 30.
     */
    public final EmptyAwareSortedSet subSetRange(int i, int i2) {
        BackingList list = this.backingList;
        if (i == 0) {
            if (i2 == list.size()) {
                return this;
            }
            i = 0;
        }
        Comparator comparator = this.comparator;
        if (i < i2) {
            return new EmptyAwareSortedSet(list.subList(i, i2), comparator);
        }
        return SortedSetBase.emptyOf(comparator);
    }
}
