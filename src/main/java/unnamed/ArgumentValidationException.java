/*
 * An IllegalArgumentException subtype that passes a message, and optionally a cause, straight to
 * its superclass.
 */
package unnamed;

public final class ArgumentValidationException extends IllegalArgumentException {
    public ArgumentValidationException(String message, Throwable cause) {
        super(message, cause);
    }

    public ArgumentValidationException(String message) {
        super(message);
    }
}
