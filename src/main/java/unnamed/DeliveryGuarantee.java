/*
 * Three delivery levels, each storing a byte code of 0, 1 or 2 that getValue returns as an int.
 */
package unnamed;

public enum DeliveryGuarantee implements IntValueHolder {
    AT_MOST_ONCE(0),
    EXACTLY_ONCE(1),
    AT_LEAST_ONCE(2);

    public final byte value;

    DeliveryGuarantee(int i) {
        this.value = (byte) i;
    }

    @Override // unnamed.IntValueHolder
    public final int getValue() {
        return this.value;
    }
}
