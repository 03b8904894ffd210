package unnamed;

/** Holds kotlin.math's roundToInt under the name Dimens. */
public final class Dimens {
    private Dimens() {}

    public static int roundToInt(float value) {
        return kotlin.math.MathKt.roundToInt(value);
    }
}
