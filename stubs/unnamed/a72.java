package unnamed;

/** Holds shrunk Compose statics: M = mutableStateOf ([StateFactory]). */
public final class a72 {
    private a72() {}

    public static MutableState M(Object value) {
        return StateFactory.mutableStateOf(value);
    }
}
