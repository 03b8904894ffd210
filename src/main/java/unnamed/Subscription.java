/*
 * Listener subtype that adds no members.
 */
package unnamed;

public interface Subscription extends Listener {
}
