package unnamed;

/** Holds shrunk kotlin.text statics (isWhitespace). */
public final class CharClasses {
    private CharClasses() {}

    public static boolean isWhitespace(char c) {
        return kotlin.text.CharsKt.isWhitespace(c);
    }
}
