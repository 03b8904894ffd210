package unnamed;

/** Holds shrunk kotlin.text statics (toDoubleOrNull). */
public final class NumberParsing {
    private NumberParsing() {}

    public static Double toDoubleOrNull(String text) {
        return kotlin.text.StringsKt.toDoubleOrNull(text);
    }
}
