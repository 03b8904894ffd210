package unnamed;

/** Holds shrunk Compose statics: a = Modifier.semantics ([SemanticsModifiers]). */
public final class h06 {
    private h06() {}

    public static Modifier a(androidx.compose.ui.Modifier modifier, boolean mergeDescendants, kotlin.jvm.functions.Function1 properties) {
        return SemanticsModifiers.semantics(modifier, mergeDescendants, properties);
    }
}
