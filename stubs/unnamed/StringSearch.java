package unnamed;

import kotlin.text.StringsKt;

/** Holds shrunk kotlin.text statics (trim, isBlank). */
public final class StringSearch {
    private StringSearch() {}

    public static CharSequence trim(CharSequence text) {
        return StringsKt.trim(text);
    }

    public static boolean isBlank(CharSequence text) {
        return StringsKt.isBlank(text);
    }
}
