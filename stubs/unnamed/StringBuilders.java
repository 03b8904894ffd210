package unnamed;

/** Holds the string concatenations that Kotlin's string templates compile to, under the name StringBuilders. */
public final class StringBuilders {
    private StringBuilders() {}

    /** "a" + i + "b" + j + "c", as a template with two Int values. */
    public static String concat(String a, int i, String b, int j, String c) {
        return a + i + b + j + c;
    }
}
