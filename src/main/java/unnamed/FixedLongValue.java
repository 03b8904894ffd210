/*
 * Implements LongSource by returning the long given at construction, unchanged, from valueBits.
 */
package unnamed;

/** Supplies a fixed long value. */
public final class FixedLongValue implements LongSource {
    public final long value;

    public FixedLongValue(long value) {
        this.value = value;
    }

    @Override
    public long valueBits() {
        return this.value;
    }
}
