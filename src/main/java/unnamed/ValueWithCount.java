/*
 * Immutable pairing of a long value with an int count.
 */
package unnamed;

public final class ValueWithCount {
    public final long value;
    public final int count;

    public ValueWithCount(final long value, final int count) {
        this.value = value;
        this.count = count;
    }
}
