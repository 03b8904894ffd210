package unnamed;

/** Holds shrunk kotlin stdlib statics: areEqual/equal = Intrinsics.areEqual. */
public final class StringUtils {
    private StringUtils() {}

    public static boolean areEqual(Object a, Object b) {
        return kotlin.jvm.internal.Intrinsics.areEqual(a, b);
    }

    public static boolean equal(Object a, Object b) {
        return kotlin.jvm.internal.Intrinsics.areEqual(a, b);
    }
}
