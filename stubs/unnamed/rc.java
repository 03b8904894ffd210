package unnamed;

/** Compose foundation's default key mapping (g). */
public final class rc {
    private rc() {}

    static final oh7 g = new oh7();

    /** A new Paint (Compose's Paint()). */
    public static iz6 h() {
        return new PaintRef();
    }
}
