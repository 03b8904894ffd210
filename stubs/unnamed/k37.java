package unnamed;

import androidx.compose.runtime.internal.ComposableLambdaKt;

/** Holds shrunk Compose statics: D = rememberComposableLambda (tracked), n = Modifier.clip(shape). */
public final class k37 {
    private k37() {}

    public static ks0 D(int key, Object block, Composer composer) {
        return new ks0(ComposableLambdaKt.rememberComposableLambda(key, true, WrappingLambda.of(block), composer.real, 0));
    }

    public static Modifier n(androidx.compose.ui.Modifier modifier, Object shape) {
        return Modifier.of(androidx.compose.ui.draw.ClipKt.clip(Modifier.real(modifier), Shape.real(shape)));
    }
}
