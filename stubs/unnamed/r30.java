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

    /** material3's AlertDialog ([AlertDialogs.show]). */
    public static void a(kotlin.jvm.functions.Function0 onDismiss, Object confirm, Object modifier, Object dismiss, Object icon, Object title, Object text,
            long containerColor, long iconColor, long titleColor, long textColor, Object properties, Composer composer, int changed, int defaults) {
        AlertDialogs.show(onDismiss, confirm, modifier, dismiss, icon, title, text, containerColor, iconColor, titleColor, textColor, properties, composer,
                changed, defaults);
    }
}
