package unnamed;

/** Stands in for Compose's SemanticsProperties holder (DEFAULT_KEY: the key the code sets). */
public final class AnimatorKeys {
    private AnimatorKeys() {}

    public static final AnimatorKey DEFAULT_KEY = new AnimatorKey("ToggleableState");
}
