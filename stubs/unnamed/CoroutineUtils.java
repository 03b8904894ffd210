package unnamed;

import kotlin.coroutines.CoroutineContext;

/** Holds shrunk statics: createScope = kotlinx.coroutines.CoroutineScope(context). */
public final class CoroutineUtils {
    private CoroutineUtils() {}

    public static TaskScope createScope(CoroutineContext context) {
        CoroutineContext scoped = kotlinx.coroutines.CoroutineScopeKt.CoroutineScope(context).getCoroutineContext();
        return () -> scoped;
    }

    /** ColorSpace.adapt to the D50 white point (a connector's RGB side). */
    public static lp0 toSrgb(lp0 space) {
        return lp0.of(androidx.compose.ui.graphics.colorspace.ColorSpaceKt.adapt((androidx.compose.ui.graphics.colorspace.ColorSpace) space.getReal(),
                androidx.compose.ui.graphics.colorspace.Illuminant.INSTANCE.getD50()));
    }

    /** kotlinx.coroutines' coroutineScope { action } (TransitionStateHolder's scroll). */
    public static Object coroutineScope(SuspendAction action, BaseContinuation continuation) {
        return kotlinx.coroutines.CoroutineScopeKt.coroutineScope(action, continuation);
    }
}
