package unnamed;

import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.RowKt;

/** Holds shrunk Compose statics: a = rowMeasurePolicy. */
public final class ft5 {
    private ft5() {}

    public static MeasurePolicy a(Object arrangement, Object alignment, Composer composer, int changed) {
        // Ignores changed and passes 0 as rowMeasurePolicy's change flags.
        return new MeasurePolicy(RowKt.rowMeasurePolicy((Arrangement.Horizontal) WrappedKt.unwrap(arrangement),
                (androidx.compose.ui.Alignment.Vertical) WrappedKt.unwrap(alignment), composer.real, 0));
    }
}
