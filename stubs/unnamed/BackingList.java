package unnamed;

import java.util.AbstractList;
import java.util.Collections;
import java.util.RandomAccess;

/** Guava's ImmutableList under the name EmptyAwareSortedSet keeps its elements in: read-only, with reversed and sub-list views. */
public abstract class BackingList extends AbstractList implements RandomAccess {
    public static final ReadOnlyListIterator EMPTY_ITERATOR = new ReadOnlyListIterator(Collections.emptyList(), 0);

    /** Copies the elements to the start of the array; the count copied. */
    public int copyToArray(Object[] objArr) {
        int size = size();
        for (int i = 0; i < size; i++) {
            objArr[i] = get(i);
        }
        return size;
    }

    /** The array the elements stand in, when there is one (none here). */
    public Object[] backingArray() {
        return null;
    }

    public int arrayStart() {
        throw new UnsupportedOperationException();
    }

    public int arrayEnd() {
        throw new UnsupportedOperationException();
    }

    @Override
    public ReadOnlyListIterator listIterator(int index) {
        return new ReadOnlyListIterator(this, index);
    }

    @Override
    public BackingList subList(int from, int to) {
        BackingList outer = this;
        subListRangeCheck(from, to);
        return new BackingList() {
            @Override public Object get(int index) { return outer.get(from + index); }
            @Override public int size() { return to - from; }
        };
    }

    public BackingList reversed() {
        BackingList outer = this;
        return new BackingList() {
            @Override public Object get(int index) { return outer.get(outer.size() - 1 - index); }
            @Override public int size() { return outer.size(); }
        };
    }

    private void subListRangeCheck(int from, int to) {
        if (from < 0 || to > size() || from > to) {
            throw new IndexOutOfBoundsException(from + ", " + to + ", " + size());
        }
    }
}
