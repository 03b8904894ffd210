/*
 * Unlike Guava's abstract UnmodifiableListIterator, this class is concrete, reading through
 * list.listIterator(index).
 */
package unnamed;

import java.util.List;
import java.util.ListIterator;

/** Guava's UnmodifiableListIterator over a list, from a start index. */
public class ReadOnlyListIterator extends ReadOnlyIterator implements ListIterator {
    private final ListIterator real;

    public ReadOnlyListIterator(List list, int index) {
        this.real = list.listIterator(index);
    }

    @Override public boolean hasNext() { return real.hasNext(); }
    @Override public Object next() { return real.next(); }
    @Override public boolean hasPrevious() { return real.hasPrevious(); }
    @Override public Object previous() { return real.previous(); }
    @Override public int nextIndex() { return real.nextIndex(); }
    @Override public int previousIndex() { return real.previousIndex(); }
    @Override public final void set(Object o) { throw new UnsupportedOperationException(); }
    @Override public final void add(Object o) { throw new UnsupportedOperationException(); }
}
