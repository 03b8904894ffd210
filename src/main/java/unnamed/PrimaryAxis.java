/*
 * Wraps a single int as a value object: two instances are equal exactly when their ints match, and
 * the hash follows the int, so equal instances hash alike.
 */
package unnamed;

public final class PrimaryAxis
{
    public final int value;
    
    public PrimaryAxis(final int value) {
        this.value = value;
    }
    
    @Override
    public final boolean equals(final Object o) {
        return o instanceof PrimaryAxis && this.value == ((PrimaryAxis)o).value;
    }
    
    @Override
    public final int hashCode() {
        return Integer.hashCode(this.value);
    }
    
    @Override
    public final String toString() {
        return StringBuilders.g(this.value, "IndirectPointerEventPrimaryDirectionalMotionAxis(value=", ")");
    }
}
