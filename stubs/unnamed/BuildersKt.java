package unnamed;

/** kotlinx.coroutines' launch under the name the Java lambdas call (BuildersKt.startLazyCoroutineDefault = launch$default). */
public final class BuildersKt {
    private BuildersKt() {}

    /**
     * Ignores mask and treats a null context or start as the default, whereas kotlinx.coroutines'
     * launch$default picks defaults from mask bits.
     */
    public static kotlinx.coroutines.Job startLazyCoroutineDefault(kotlinx.coroutines.CoroutineScope scope, kotlin.coroutines.CoroutineContext context,
            kotlinx.coroutines.CoroutineStart start, kotlin.jvm.functions.Function2 block, int mask) {
        return kotlinx.coroutines.BuildersKt.launch(scope, context == null ? kotlin.coroutines.EmptyCoroutineContext.INSTANCE : context,
                start == null ? kotlinx.coroutines.CoroutineStart.DEFAULT : start, block);
    }

    public static kotlinx.coroutines.Job W(kotlinx.coroutines.CoroutineScope scope, kotlin.coroutines.CoroutineContext context,
            kotlinx.coroutines.CoroutineStart start, kotlin.jvm.functions.Function2 block, int mask) {
        return startLazyCoroutineDefault(scope, context, start, block, mask);
    }
}
