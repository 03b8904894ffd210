package unnamed;

/** Holds shrunk statics: dispatch = kotlinx.coroutines.CoroutineExceptionHandlerKt.handleCoroutineException; bind (below). */
public final class FavoriteIconCache {
    private FavoriteIconCache() {}

    public static void dispatch(kotlin.coroutines.CoroutineContext context, Throwable exception) {
        kotlinx.coroutines.CoroutineExceptionHandlerKt.handleCoroutineException(context, exception);
    }

    /**
     * The restart hook of a SupabaseAppRepository composable that the tree does not hold (SwitchLambda
     * kinds 2 and 27, which nothing builds): there is nothing to compose.
     */
    public static void bind(Object repository, Composer composer, int changed) {}
}
