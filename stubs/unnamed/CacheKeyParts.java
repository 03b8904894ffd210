package unnamed;

// CacheKey's library pieces (the library is not identified; nothing in the app builds a CacheKey):
// the wrapped key, its one-time initializer and the level setting its class loading sets.

/** A key and its value (CacheKey hashes the value). */
final class KeyValue {
    final Object value;

    KeyValue(Object value) { this.value = value; }

    @Override public boolean equals(Object o) { return o instanceof KeyValue && java.util.Objects.equals(value, ((KeyValue) o).value); }

    @Override public int hashCode() { return java.util.Objects.hashCode(value); }
}

/** The cache's one-time set-up (holds nothing here). */
final class CacheInitializer {
    void init() {}
}

/** The cache's level setting. */
final class Settings {
    static int level;

    static void setLevel(int value) { level = value; }
}
