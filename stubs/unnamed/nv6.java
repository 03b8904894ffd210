package unnamed;

/** Compose's TextRange statics over its packed long (b = equals). */
public final class nv6 {
    private nv6() {}

    public static boolean b(long a, long b) {
        return a == b;
    }
}
