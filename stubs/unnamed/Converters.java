package unnamed;

/** Holds shrunk statics: convert hands a value on as it is (the code keeps only its first half). */
public final class Converters {
    private Converters() {}

    public static Object convert(Object value) {
        return value;
    }
}
