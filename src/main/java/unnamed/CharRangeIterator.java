package unnamed;

// Iterates the chars from a to b inclusive; the range is empty when a > b.
public final class CharRangeIterator extends BaseCharIterator {
    public final int last;
    public boolean hasMore;
    public int next;

    public CharRangeIterator(char a, char b) {
        this.last = b;
        this.hasMore = a <= b;
        // For an empty range next is set to b, so the first nextChar call throws.
        this.next = !this.hasMore ? b : a;
    }

    @Override
    public final char nextChar() {
        int i = this.next;
        // Returning the last char clears hasMore; 'a' to 'c' yields a, b, c.
        if (i != this.last) {
            this.next = i + 1;
        } else {
            if (!this.hasMore) {
                NoSuchElements.throwNoSuchElement();
                return '\0';
            }
            this.hasMore = false;
        }
        return (char) i;
    }

    @Override
    public final boolean hasNext() {
        return this.hasMore;
    }
}
