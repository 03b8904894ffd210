package unnamed;

/** Holds shrunk statics: dispatch = kotlinx.coroutines.CoroutineExceptionHandlerKt.handleCoroutineException. */
public final class FavoriteIconCache {
    private FavoriteIconCache() {}

    public static void dispatch(kotlin.coroutines.CoroutineContext context, Throwable exception) {
        kotlinx.coroutines.CoroutineExceptionHandlerKt.handleCoroutineException(context, exception);
    }
}
