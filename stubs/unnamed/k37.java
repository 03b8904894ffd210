package unnamed;

import androidx.compose.runtime.internal.ComposableLambdaKt;

/** Holds shrunk Compose statics: D = rememberComposableLambda (tracked). */
public final class k37 {
    private k37() {}

    public static ks0 D(int key, Object block, Composer composer) {
        return new ks0(ComposableLambdaKt.rememberComposableLambda(key, true, new WrappingLambda(block), composer.real, 0));
    }
}
