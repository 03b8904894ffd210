package unnamed;

/** Stands in for kotlinx.coroutines.CompletionHandlerException (a failure thrown by a completion handler). */
public final class CompletionHandlerFailure extends RuntimeException {
    public CompletionHandlerFailure(String message, Throwable cause) {
        super(message, cause);
    }
}
