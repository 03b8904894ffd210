package unnamed;

/** ULong equality (a packed Color's equals) under the name UnsignedLongs. */
public final class UnsignedLongs {
    private UnsignedLongs() {}

    public static boolean equal(long a, long b) {
        return a == b;
    }
}
