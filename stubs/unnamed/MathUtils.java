package unnamed;

/** Stands in for Compose's Velocity as a boxed value: x and y packed as two floats in one long. */
public final class MathUtils {
    public final long packedValue;

    public MathUtils(long packedValue) {
        this.packedValue = packedValue;
    }

    /** kotlin.math's roundToInt (ties away from zero is Math.round's half-up; NaN throws as kotlin's does). */
    public static int roundToInt(float value) {
        return kotlin.math.MathKt.roundToInt(value);
    }

    public static int roundToInt(double value) {
        return kotlin.math.MathKt.roundToInt(value);
    }
}
