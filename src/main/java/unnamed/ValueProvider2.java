/*
 * Extends ValueProvider with a provide method that returns a value on demand.
 */
package unnamed;

public interface ValueProvider2 extends ValueProvider {
    public Object provide();
}
