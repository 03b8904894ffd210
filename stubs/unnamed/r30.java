package unnamed;

/** Holds shrunk Compose statics: i0 = Modifier.testTag ([TestTags]). */
public final class r30 {
    private r30() {}

    public static Modifier i0(androidx.compose.ui.Modifier modifier, String tag) {
        return TestTags.testTag(modifier, tag);
    }

    /** The current value of a composition local at a node (Compose's currentValueOf); none outside composition. */
    public static Object H(Object node, Object local) {
        return null;
    }
}
