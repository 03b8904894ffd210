/*
 * Pairs providers for a scroll value and its maximum; toString queries both on each call, so it
 * shows current values.
 */
package unnamed;

public final class ScrollAxisRange {
    public final ValueProvider value;
    public final ValueProvider maxValue;

    public ScrollAxisRange(ValueProvider value, ValueProvider maxValue) {
        this.value = value;
        this.maxValue = maxValue;
    }

    public final String toString() {
        Object currentValue = this.value.newValue();
        Object currentMax = this.maxValue.newValue();
        // reverseScrolling is printed as false on every call.
        return "ScrollAxisRange(value=" + currentValue + ", maxValue=" + currentMax + ", reverseScrolling=false)";
    }
}
