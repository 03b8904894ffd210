/*
 * Sequence that pairs an Iterable with a Transform. Each iterator() call asks q for a new iterator
 * and wraps it in a TransformIterator with r, so the sequence can be iterated more than once.
 */
package unnamed;

import java.util.Iterator;

public final class t23 extends AbstractSequence {
    public final Iterable q;
    public final Transform r;

    public t23(Iterable q, Transform r) {
        this.q = q;
        this.r = r;
    }

    @Override
    public final Iterator iterator() {
        Iterator iterator = this.q.iterator();
        iterator.getClass();
        return new TransformIterator(iterator, this.r);
    }
}
