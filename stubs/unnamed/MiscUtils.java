package unnamed;

/** Holds shrunk statics: joinKey = a list item key of a prefix and an id (kotlin string concatenation). */
public final class MiscUtils {
    private MiscUtils() {}

    public static String joinKey(String prefix, Object id) {
        return prefix + id;
    }
}
