/*
 * IOException that carries an int error code. The code is given beside either no message, a
 * message with a cause, or a cause alone.
 */
package unnamed;

import java.io.IOException;

public class ErrorCodeException extends IOException {
    public final int errorCode;

    public ErrorCodeException(int errorCode) {
        super();
        this.errorCode = errorCode;
    }

    public ErrorCodeException(String msg, Exception cause, int errorCode) {
        super(msg, cause);
        this.errorCode = errorCode;
    }

    public ErrorCodeException(Exception exception, int errorCode) {
        super(exception);
        this.errorCode = errorCode;
    }
}
