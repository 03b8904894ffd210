/*
 * Interface for a value that can also report whether it is active.
 */
package unnamed;

public interface ValueHolder3 {
    boolean isActive();

    Object getValue();
}
