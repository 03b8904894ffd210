package unnamed;

import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Job;

/** Holds shrunk statics: W = kotlinx.coroutines' launch (with defaults). */
public final class v47 {
    private v47() {}

    public static Job W(CoroutineScope scope, CoroutineContext context, i11 start, Function2 block, int mask) {
        return CoroutineBuilders.launch(scope, context, start, block, mask);
    }
}
