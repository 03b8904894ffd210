package unnamed;

import androidx.compose.foundation.layout.BoxKt;

/** Holds shrunk Compose statics: c = maybeCachedBoxMeasurePolicy, a = Box(modifier) (an empty box). */
public final class f40 {
    private f40() {}

    public static MeasurePolicy c(Object alignment, boolean propagateMinConstraints) {
        return new MeasurePolicy(BoxKt.maybeCachedBoxMeasurePolicy((androidx.compose.ui.Alignment) WrappedKt.unwrap(alignment), propagateMinConstraints));
    }

    public static void a(androidx.compose.ui.Modifier modifier, Composer composer, int changed) {
        // Passes 0, not changed, as the change flags of Box.
        BoxKt.Box(Modifier.real(modifier), composer.real, 0);
    }
}
