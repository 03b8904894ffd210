package unnamed;

/** Compose's Key of an Android key code (b); v = DataStore's preferences get-or-default. */
public final class ja2 {
    private ja2() {}

    /** material-icons' lazily built Filled.Info. */
    public static ou2 r;

    public static long b(int keyCode) {
        return keyCode;
    }

    /** DataStore's preferences get-or-default (on the ye4/w55 stand-ins: see DispatchingLambdaParts). */
    public static Object v(ye4 prefs, w55 key, Object defaultValue) {
        Object value = prefs.a().get(key);
        return value == null ? defaultValue : value;
    }
}
