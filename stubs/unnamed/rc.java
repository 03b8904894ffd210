package unnamed;

/** Compose foundation's default key mapping (g). */
public final class rc {
    private rc() {}

    static final oh7 g = new oh7();
}
