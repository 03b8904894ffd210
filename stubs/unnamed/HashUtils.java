package unnamed;

/** A data class's hashCode step over a packed long field, under the name HashUtils. */
public final class HashUtils {
    private HashUtils() {}

    public static int hashLong(long value, int hash, int multiplier) {
        return MiscUtils.mixHash(value, hash, multiplier);
    }
}
