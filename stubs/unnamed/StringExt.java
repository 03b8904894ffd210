/*
 * Static wrappers that forward to kotlin.text's take, contains, isBlank and trim.
 */
package unnamed;

import kotlin.text.StringsKt;

/** Holds shrunk kotlin.text statics (contains, trim, isBlank). */
public final class StringExt {
    private StringExt() {}

    /** kotlin's String.take. */
    public static String take(int n, String text) {
        return kotlin.text.StringsKt.take(text, n);
    }

    public static boolean contains(CharSequence text, CharSequence other, boolean ignoreCase) {
        return StringsKt.contains(text, other, ignoreCase);
    }

    public static boolean isBlank(CharSequence text) {
        return StringsKt.isBlank(text);
    }

    public static CharSequence trim(CharSequence text) {
        return StringsKt.trim(text);
    }

    /** kotlin.text.take: the first [n] characters. */
    public static String truncate(int n, String text) {
        return StringsKt.take(text, n);
    }
}
