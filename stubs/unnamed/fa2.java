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

    /** The Compose key modifiers of an Android key event: 1 = Alt, 2 = Ctrl, 4 = Meta, 8 = Shift. */
    public static int O(android.view.KeyEvent event) {
        return (event.isAltPressed() ? 1 : 0) | (event.isCtrlPressed() ? 2 : 0) | (event.isMetaPressed() ? 4 : 0) | (event.isShiftPressed() ? 8 : 0);
    }
}
