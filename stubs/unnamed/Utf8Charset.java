package unnamed;

import java.nio.charset.Charset;

/**
 * Holds kotlin.text.Charsets under the shrunk names the MP4 box code reads and writes with: box types are read
 * byte for byte (ISO-8859-1, so that the \u00a9xyz type it looks for can match), written as UTF-8.
 */
public final class Utf8Charset {
    private Utf8Charset() {}

    public static final Charset READ_CHARSET = kotlin.text.Charsets.ISO_8859_1;
    public static final Charset WRITE_CHARSET = kotlin.text.Charsets.UTF_8;
    public static final Charset INSTANCE = kotlin.text.Charsets.UTF_8;
    public static final Charset UTF8 = kotlin.text.Charsets.UTF_8;
}
