/*
 * Forwards to kotlin.text; toIntOrNull takes the radix before the text.
 */
package unnamed;

import kotlin.text.StringsKt;

/** Holds shrunk kotlin.text statics (toIntOrNull, startsWith, endsWith). */
public final class StringOps {
    private StringOps() {}

    public static Integer toIntOrNull(int radix, String text) {
        return StringsKt.toIntOrNull(text, radix);
    }

    public static boolean startsWith(String text, String prefix, boolean ignoreCase) {
        return StringsKt.startsWith(text, prefix, ignoreCase);
    }

    public static boolean endsWith(String text, String suffix, boolean ignoreCase) {
        return StringsKt.endsWith(text, suffix, ignoreCase);
    }
}
