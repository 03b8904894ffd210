package unnamed;

/**
 * Holds shrunk statics: NO_RESULT (kotlinx.coroutines' COMPLETING_WAITING_CHILDREN) and checkArity
 * (kotlin.jvm.internal.TypeIntrinsics.beforeCheckcastToFunctionOfArity; also checkFunctionArity), composableLambda / wrap
 * (rememberComposableLambda); handleSession = supabase-kt's
 * handleDeeplinks ({@link Deeplinks}).
 */
public final class ComposeLayoutHelper {
    private ComposeLayoutHelper() {}

    public static final Object NO_RESULT = kotlinx.coroutines.JobSupportKt.COMPLETING_WAITING_CHILDREN;

    public static Object checkArity(int arity, Object function) {
        return kotlin.jvm.internal.TypeIntrinsics.beforeCheckcastToFunctionOfArity(function, arity);
    }

    public static void handleSession(SessionHolder session, android.content.Intent intent, kotlin.jvm.functions.Function1 onSessionSuccess) {
        Deeplinks.handleDeeplinks(session, intent, onSessionSuccess);
    }

    public static Object checkFunctionArity(int arity, Object function) {
        return checkArity(arity, function);
    }

    /** Compose's rememberComposableLambda (composableLambda, wrap): a composable lambda over {@code block}. */
    public static ks0 composableLambda(int key, Object block, Composer composer) {
        return new ks0(key, true, block);
    }

    public static ks0 wrap(int key, Object block, Composer composer) {
        return new ks0(key, true, block);
    }

    public static ks0 rememberedLambda(int key, Object block, Composer composer) {
        return new ks0(key, true, block);
    }

    /** Modifier.clip(RoundedCornerShape(radius dp)) (the alert chips' corners). */
    public static Modifier applySize(androidx.compose.ui.Modifier modifier, float radius) {
        return ProfileActionsParts.rounded(modifier, radius);
    }

    /** The profile's avatar (ProfileActionsContent kind 5): no image loads here, a grey circle stands in. */
    public static final StyleHolder DEFAULT_STYLE = ProfileActionsParts.avatar();

    /** kotlinx.coroutines' unboxState: a completed job's result out of its incomplete-state box. */
    public static Object unboxState(Object state) {
        return kotlinx.coroutines.JobSupportKt.unboxState(state);
    }

    /** MutableSharedFlow(replay) with the buffer and overflow at their defaults, as a signal. */
    public static ScaleHandler createSignal(int replay, int defaults, Object onBufferOverflow) {
        return new ScaleHandler(kotlinx.coroutines.flow.SharedFlowKt.MutableSharedFlow(replay, 0, kotlinx.coroutines.channels.BufferOverflow.SUSPEND));
    }

    /** Modifier.clip(shape). */
    public static Modifier clipToShape(androidx.compose.ui.Modifier modifier, Object shape) {
        return k37.n(modifier, shape);
    }

    /** Modifier.clip(shape) ([k37#n]). */
    public static Modifier clip(androidx.compose.ui.Modifier modifier, Object shape) {
        return k37.n(modifier, shape);
    }

    /** kotlin's Throwable.addSuppressed. */
    public static void addSuppressed(Throwable throwable, Throwable suppressed) {
        kotlin.ExceptionsKt.addSuppressed(throwable, suppressed);
    }

    /** ProfileEditContent's slot contents of this name (bodies not in the tree: placeholders). */
    public static final ks0 iconContent = ProfileEditPartsKt.placeholderSlot(-1120405202);
}
