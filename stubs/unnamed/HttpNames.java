package unnamed;

/** okhttp's name, as its task names begin (okhttp's Util.okHttpName, Kotlin-internal, so read from Java). */
public final class HttpNames {
    public static final String clientName = okhttp3.internal.Util.okHttpName;
}
