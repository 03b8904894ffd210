/*
 * Wraps a long with value equality: two wrappers are equal exactly when their longs match, and
 * hashCode uses Long.hashCode to stay consistent with that.
 */
package unnamed;

public final class LongWrapper extends AbstractValue {
    public final long value;

    public LongWrapper(long value) {
        this.value = value;
    }

    @Override
    public final Object toValue() {
        // Each call creates a new LongBox rather than reusing one.
        return new LongBox(this.value);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof LongWrapper)) {
            return false;
        }
        LongWrapper longWrapper = (LongWrapper) obj;
        if (this.value == longWrapper.value) {
            return true;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return Long.hashCode(this.value);
    }
}
