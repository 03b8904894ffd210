/*
 * Treats a long as two signed 32-bit ints, high half first, and wraps one as a value whose
 * equality is on the raw bits. add and subtract work on each half separately. The low half is
 * masked back in, so its overflow never carries into or borrows from the high half.
 */
package unnamed;

public final class PackedIntPoint {

    public final long packedValue;

    public PackedIntPoint(long j) {
        this.packedValue = j;
    }

    public static final boolean isEqual(long a, long b) {
        return a == b;
    }

    // Formats the packed value as "(high, low)".
    public static String toPackedString(long j) {
        return StringBuilders.concat("(", (int) (j >> 32), ", ", (int) (j & 0xFFFFFFFFL), ")");
    }

    @Override
    public final boolean equals(Object obj) {
        if (!(obj instanceof PackedIntPoint)) return false;
        long otherPacked = ((PackedIntPoint) obj).packedValue;
        return this.packedValue == otherPacked;
    }

    @Override
    public final int hashCode() {
        return Long.hashCode(this.packedValue);
    }

    @Override
    public final String toString() {
        return toPackedString(this.packedValue);
    }

    public static long subtract(long a, long b) {
        int aLow = (int) (a & 0xFFFFFFFFL);
        int bLow = (int) (b & 0xFFFFFFFFL);
        // Example: (0, 0) minus (0, 1) gives a low half of −1, stored as 0xFFFFFFFF, while the
        // high half stays 0.
        int tmpLow = aLow - bLow;

        int bHigh = (int) (b >> 32);
        int aHigh = (int) (a >> 32);
        // high half goes to the upper 32 bits, low half is masked into the lower 32 bits
        return ((long) (aHigh - bHigh) << 32) | (tmpLow & 0xFFFFFFFFL);
    }

    public static long add(long a, long b) {
        int aLow = (int) (a & 0xFFFFFFFFL);
        int bLow = (int) (b & 0xFFFFFFFFL);
        int tmpLow = aLow + bLow;

        int aHigh = (int) (a >> 32);
        int bHigh = (int) (b >> 32);
        return ((long) (aHigh + bHigh) << 32) | (tmpLow & 0xFFFFFFFFL);
    }
}
