package unnamed;

import java.io.Closeable;

/** Holds kotlin.io's closeFinally (close, keeping the cause's exception) under its shrunk name. */
public final class CloseableUtils {
    private CloseableUtils() {}

    public static void closeWithCause(Closeable closeable, Throwable cause) {
        kotlin.io.CloseableKt.closeFinally(closeable, cause);
    }
}
