package unnamed;

/** Holds kotlinx.coroutines' cancellable resume (resumeCancellable) among other shrunk statics. */
public final class ComposeAlignHelper {
    private ComposeAlignHelper() {}

    /** kotlinx.coroutines.internal.DispatchedContinuationKt.resumeCancellableWith of a success value. */
    public static void resumeCancellable(kotlin.coroutines.Continuation cont, Object value) {
        kotlinx.coroutines.internal.DispatchedContinuationKt.resumeCancellableWith(cont, value);
    }
}
