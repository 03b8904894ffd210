package unnamed;

/** Holds shrunk statics: joinKey = a list item key of a prefix and an id (kotlin string concatenation). */
public final class MiscUtils {
    private MiscUtils() {}

    public static String joinKey(String prefix, Object id) {
        return prefix + id;
    }

    /** One step of a data class's hashCode over a packed long field: (hash + the field's hash) times the multiplier. */
    public static int mixHash(long value, int hash, int multiplier) {
        return (hash + Long.hashCode(value)) * multiplier;
    }
}
