package unnamed;

/** Stands in for kotlin.jvm.internal.Intrinsics.areEqual. */
public final class Equality {
    private Equality() {}

    public static boolean areEqual(Object a, Object b) {
        return kotlin.jvm.internal.Intrinsics.areEqual(a, b);
    }
}
