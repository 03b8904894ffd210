package unnamed;

/** Stands in for Compose's Velocity as a boxed value: x and y packed as two floats in one long. */
public final class MathUtils {
    public final long packedValue;

    public MathUtils(long packedValue) {
        this.packedValue = packedValue;
    }
}
