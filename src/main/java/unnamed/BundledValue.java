/*
 * Immutable pair of a String tag and an int version, with two static key names for its fields.
 */
package unnamed;

public final class BundledValue implements xh3 {
    public static final String FIELD_TAG;
    public static final String FIELD_VERSION;
    public final String tag;
    public final int version;

    static {
        // reading t87.a makes sure that class is initialized first
        String initialized = t87.a;
        // Base 36 renders 0 and 1 as the keys "0" and "1".
        FIELD_TAG = Integer.toString(0, 36);
        FIELD_VERSION = Integer.toString(1, 36);
    }

    public BundledValue(String tag, int version) {
        this.tag = tag;
        this.version = version;
    }
}
