package unnamed;

/** Holds shrunk Compose statics: M = mutableStateOf ([StateFactory]). */
public final class a72 {
    private a72() {}

    public static MutableState M(Object value) {
        return StateFactory.mutableStateOf(value);
    }

    /** Rect.roundToIntRect. */
    public static rz2 R(oj5 rect) {
        return new rz2(Math.round(rect.left), Math.round(rect.top), Math.round(rect.right), Math.round(rect.bottom));
    }
}
