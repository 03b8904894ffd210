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

    /** The suspend function a {@link SuspendWrapper} frame re-enters: reads its config source's switch. */
    public static Object runSuspending(Object first, Object second, Object third, Object fourth, SuspendWrapper frame) {
        return frame.delegate != null && frame.delegate.isEnabled();
    }

    /** The favourite icon's restart hook (ActionInvoker2 kind 0, which nothing builds): the tree holds no such composable. */
    public static void render(boolean dial, ValueConsumer callback, Modifier3 modifier, boolean flag, FavoriteState target, Composer composer, int changed, int defaults) {}

    /** ColorModel's equality of two packed models. */
    public static boolean isRgbLike(long model, long other) {
        return model == other;
    }

    /** The filled heart, built once (ProfileEditContent kind 12). */
    public static ImageVectorRef favoriteIcon;

    /** Launches [task] in [scope]: [onDone] once it went through, [onFailed] when it threw (a badge tap's action). */
    public static void runAction(kotlinx.coroutines.CoroutineScope scope, ValueProvider onDone, ValueProvider onFailed, kotlin.jvm.functions.Function1 task) {
        BadgeTaps.run(scope, onDone, onFailed, task);
    }

    /** A float AnimationState at a value and velocity, not running (FloatAnimation's decay start; kind 28 is the float one). */
    public static androidx.compose.animation.core.AnimationState<Float, androidx.compose.animation.core.AnimationVector1D> createSpec(int kind, float value, float velocity) {
        return androidx.compose.animation.core.AnimationStateKt.AnimationState(value, velocity, Long.MIN_VALUE, Long.MIN_VALUE, false);
    }
}
