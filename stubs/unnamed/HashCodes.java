package unnamed;

/** Steps of a data class's hashCode (hash plus a field's hash, times the multiplier), under the name HashCodes. */
public final class HashCodes {
    private HashCodes() {}

    public static int mix(long value, int hash, int multiplier) {
        return MiscUtils.mixHash(value, hash, multiplier);
    }
}
