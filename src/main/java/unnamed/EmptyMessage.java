/*
 * Declares a message type that adds nothing to MessageBase.
 */
package unnamed;

public final class EmptyMessage extends MessageBase {
}
