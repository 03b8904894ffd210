/*
 * Base type holding one final reference, set at construction.
 */
package unnamed;

public abstract class ValueHolder {

    public final Object value;

    public ValueHolder(Object value) {
        this.value = value;
    }
}
