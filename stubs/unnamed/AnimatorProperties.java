package unnamed;

/** Stands in for Compose's semantics property delegates (PROPERTIES) and their setters (applyIndex). */
public final class AnimatorProperties {
    private AnimatorProperties() {}

    public static final PropertyRef[] PROPERTIES = new PropertyRef[2];

    public static final AnimatorKey INDEX_KEY = new AnimatorKey("TraversalIndex");

    public static void applyIndex(AnimatorBuilder builder, int index) {
        builder.put(INDEX_KEY, (float) index);
    }
}
