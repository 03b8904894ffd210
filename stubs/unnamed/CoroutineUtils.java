package unnamed;

import kotlin.coroutines.CoroutineContext;

/** Holds shrunk statics: createScope = kotlinx.coroutines.CoroutineScope(context). */
public final class CoroutineUtils {
    private CoroutineUtils() {}

    public static TaskScope createScope(CoroutineContext context) {
        CoroutineContext scoped = kotlinx.coroutines.CoroutineScopeKt.CoroutineScope(context).getCoroutineContext();
        return () -> scoped;
    }
}
