package unnamed;

/** Steps of a data class's hashCode (hash plus a field's hash, times the multiplier), under the name HashCodes. */
public final class HashCodes {
    private HashCodes() {}

    public static int mix(long value, int hash, int multiplier) {
        return MiscUtils.mixHash(value, hash, multiplier);
    }

    public static int mixFloat(float value, int hash, int multiplier) {
        return (hash + Float.hashCode(value)) * multiplier;
    }

    public static int combine(int hash, int multiplier, boolean value) {
        return (hash + Boolean.hashCode(value)) * multiplier;
    }
}
