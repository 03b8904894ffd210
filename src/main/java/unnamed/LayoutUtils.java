/*
 * Turns on line spacing from fallback fonts for a StaticLayout builder.
 */
package unnamed;

import android.text.StaticLayout;

public abstract class LayoutUtils {
    public static void enableFallbackLineSpacing(StaticLayout.Builder builder) {
        builder.setUseLineSpacingFromFallbacks(true);
    }
}
