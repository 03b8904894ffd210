package unnamed;

import androidx.compose.runtime.internal.ComposableLambdaKt;

/** Holds shrunk Compose statics: D = rememberComposableLambda (tracked), n = Modifier.clip(shape). */
public final class k37 {
    private k37() {}

    /** The crowd sheet's button labels (composable singletons): the locked sheet's close, Save, Later. */
    public static final ks0 c = ComposeHelpers.label(-1042870311, com.evmevia.app.R.string.close);
    public static final ks0 d = ComposeHelpers.label(-1042870312, com.evmevia.app.R.string.save);
    public static final ks0 e = ComposeHelpers.label(-1042870313, com.evmevia.app.R.string.later);

    public static ks0 D(int key, Object block, Composer composer) {
        return new ks0(ComposableLambdaKt.rememberComposableLambda(key, true, WrappingLambda.of(block), composer.real, 0));
    }

    public static Modifier n(androidx.compose.ui.Modifier modifier, Object shape) {
        return Modifier.of(androidx.compose.ui.draw.ClipKt.clip(Modifier.real(modifier), Shape.real(shape)));
    }
}
