package unnamed;

import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.ColumnKt;

/** Holds shrunk Compose statics: a = columnMeasurePolicy. */
public final class sp0 {
    private sp0() {}

    public static MeasurePolicy a(Object arrangement, Object alignment, Composer composer, int changed) {
        // Passes 0, not the caller's changed bits.
        return new MeasurePolicy(ColumnKt.columnMeasurePolicy((Arrangement.Vertical) WrappedKt.unwrap(arrangement),
                (androidx.compose.ui.Alignment.Horizontal) WrappedKt.unwrap(alignment), composer.real, 0));
    }
}
