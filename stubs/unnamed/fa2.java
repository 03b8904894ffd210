package unnamed;

import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.unit.TextUnitKt;

/** Holds shrunk Compose statics: U = Int.sp (packed), p0 = updateChangedFlags, i = MutableState.value = flag. */
public final class fa2 {
    private fa2() {}

    public static long U(int value) {
        return TextUnitKt.getSp(value);
    }

    public static int p0(int flags) {
        return RecomposeScopeImplKt.updateChangedFlags(flags);
    }

    @SuppressWarnings("unchecked")
    public static void i(androidx.compose.runtime.MutableState state, boolean value) {
        state.setValue(value);
    }
}
