/*
 * Builds lookup tables that turn an enum ordinal into a 1-based case number for a switch; a slot
 * left at 0 matches no case.
 */
package unnamed;

import android.widget.ImageView;

public abstract class DisplayModeMapping {
    public static final int[] $SwitchMap$unnamed$DisplayMode;

    static {
        // Indexed by DisplayMode ordinal, so ordinal 0 maps to case 1 and ordinal 4 maps to case
        // 5.
        int[] modes = new int[DisplayMode.values().length];
        try {
            modes[0] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            modes[1] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            modes[2] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            modes[3] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            modes[4] = 5;
        } catch (NoSuchFieldError e) {}
        int[] scaleTypes = new int[ImageView.ScaleType.values().length];
        // Each entry is guarded so that a ScaleType constant absent from the runtime enum leaves
        // its slot at 0 instead of failing class initialization.
        try {
            scaleTypes[ImageView.ScaleType.FIT_START.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            scaleTypes[ImageView.ScaleType.FIT_CENTER.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            scaleTypes[ImageView.ScaleType.FIT_END.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            scaleTypes[ImageView.ScaleType.CENTER_INSIDE.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$unnamed$DisplayMode = modes;
    }
}
