/*
 * Forwards to kotlin.text; trimEnd strips only one given char in its own loop, and removeDelimiter
 * takes the prefix first.
 */
package unnamed;

import kotlin.text.StringsKt;

/** Holds shrunk kotlin.text statics (trim, isBlank, contains). */
public final class StringSearch {
    private StringSearch() {}

    public static CharSequence trim(CharSequence text) {
        return StringsKt.trim(text);
    }

    public static boolean isBlank(CharSequence text) {
        return StringsKt.isBlank(text);
    }

    public static boolean contains(CharSequence text, CharSequence other, boolean ignoreCase) {
        return StringsKt.contains(text, other, ignoreCase);
    }

    /** kotlin.text's trimEnd(chars). */
    public static String trimEnd(String text, char c) {
        int end = text.length();
        while (end > 0 && text.charAt(end - 1) == c) end--;
        return text.substring(0, end);
    }
    /** kotlin.text's removePrefix: [text] without a leading [delimiter]. */
    public static String removeDelimiter(String delimiter, String text) {
        return kotlin.text.StringsKt.removePrefix(text, (CharSequence) delimiter);
    }
}
