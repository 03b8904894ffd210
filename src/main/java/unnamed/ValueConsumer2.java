/*
 * Callback that takes one Object and returns nothing.
 */
package unnamed;

public interface ValueConsumer2 {
    void accept(Object value);
}
