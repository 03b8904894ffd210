package unnamed;

/** Stands in for Compose's SemanticsPropertyKey (a named property). */
public final class AnimatorKey {
    public final String name;

    public AnimatorKey(String name) {
        this.name = name;
    }
}
