/*
 * Iterator over a collection of one element. hasNext stays true until the first next. Both next
 * and remove compare the collection's mod count with the one captured at construction and throw
 * ConcurrentModificationException on a mismatch.
 */
package unnamed;

import java.util.ConcurrentModificationException;
import java.util.Iterator;

public final class SingleElementIterator implements Iterator {
    public boolean consumed;
    public final SingleElementCollection collection;
    public final int expectedModCount;

    public SingleElementIterator(SingleElementCollection map) {
        this.collection = map;
        expectedModCount = SingleElementCollection.initialModCount(map);
    }

    public final void checkForComodification() {
        if (SingleElementCollection.modCount(collection) != expectedModCount) {
            throw new ConcurrentModificationException("ModCount: " +
                    SingleElementCollection.reportedModCount(collection) +
                    "; expected: " +
                    expectedModCount);
        }
    }

    @Override
    public boolean hasNext() {
        return !consumed;
    }

    @Override
    public Object next() {
        if (!consumed) {
            // consumed is set before the check, so a failed check still ends the iteration.
            consumed = true;
            checkForComodification();
            return collection.element;
        }

        // A second call to next reports that no elements remain.
        IterationErrors.noMoreElements();
        return null;
    }

    @Override
    public void remove() {
        checkForComodification();
        // Removing the only element empties the collection.
        collection.clear();
    }
}
