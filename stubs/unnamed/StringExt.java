package unnamed;

import kotlin.text.StringsKt;

/** Holds shrunk kotlin.text statics (contains, trim). */
public final class StringExt {
    private StringExt() {}

    public static boolean contains(CharSequence text, CharSequence other, boolean ignoreCase) {
        return StringsKt.contains(text, other, ignoreCase);
    }

    public static CharSequence trim(CharSequence text) {
        return StringsKt.trim(text);
    }
}
