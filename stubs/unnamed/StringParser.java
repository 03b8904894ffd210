package unnamed;

import kotlin.text.StringsKt;

/** Holds shrunk kotlin.text statics (toIntOrNull with a radix) and a JSON text parse. */
public final class StringParser {
    private StringParser() {}

    public static Integer parseOrNull(int radix, String text) {
        return StringsKt.toIntOrNull(text, radix);
    }

    /** kotlinx.serialization's parseToJsonElement. */
    public static Object parse(String text) {
        return kotlinx.serialization.json.Json.Default.parseToJsonElement(text);
    }

    /** kotlin.text's String.equals(other, ignoreCase). */
    public static boolean stringEquals(String a, String b, boolean ignoreCase) {
        return StringsKt.equals(a, b, ignoreCase);
    }

    /** kotlin.text's String.startsWith(prefix, ignoreCase). */
    public static boolean startsWith(String text, String prefix, boolean ignoreCase) {
        return StringsKt.startsWith(text, prefix, ignoreCase);
    }

    /** kotlin.text's ByteArray.decodeToString (UTF-8). */
    public static String fromBytes(byte[] bytes) {
        return StringsKt.decodeToString(bytes);
    }

    /** kotlin's ByteArray.decodeToString(). */
    public static String toUtf8String(byte[] bytes) {
        return fromBytes(bytes);
    }
}
