package unnamed;

/**
 * Compose's TextRange over its packed long (a): b = equals, c = collapsed, f = start (min), e = end (max);
 * the packing is start in the high 32 bits, end in the low 32.
 */
public final class nv6 {
    public final long a;

    public nv6(long packed) {
        this.a = packed;
    }

    public static boolean c(long range) {
        return (int) (range >> 32) == (int) range;
    }

    public static int f(long range) {
        return Math.min((int) (range >> 32), (int) range);
    }

    public static int e(long range) {
        return Math.max((int) (range >> 32), (int) range);
    }

    public static boolean b(long a, long b) {
        return a == b;
    }
}
