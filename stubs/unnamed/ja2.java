package unnamed;

/** Compose's Key of an Android key code (b). */
public final class ja2 {
    private ja2() {}

    public static long b(int keyCode) {
        return keyCode;
    }
}
