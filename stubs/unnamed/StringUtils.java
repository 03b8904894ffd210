package unnamed;

/** Holds shrunk kotlin stdlib statics: areEqual/equal = Intrinsics.areEqual; isBlank, trim, take (kotlin.text). */
public final class StringUtils {
    private StringUtils() {}

    public static boolean isBlank(String text) { return kotlin.text.StringsKt.isBlank(text); }

    public static CharSequence trim(String text) { return kotlin.text.StringsKt.trim(text); }

    public static String take(int n, String text) { return kotlin.text.StringsKt.take(text, n); }

    /** The end of Compose's withTransform: the canvas restored, then the draw size. */
    public static void rollback(CanvasTransform context, long size) { context.restore(size); }

    public static boolean areEqual(Object a, Object b) {
        return kotlin.jvm.internal.Intrinsics.areEqual(a, b);
    }

    public static boolean equal(Object a, Object b) {
        return kotlin.jvm.internal.Intrinsics.areEqual(a, b);
    }

    /** A failure as the text the app shows (ProfileErrors.messageOf). */
    public static String errorMessage(android.content.res.Resources resources, Throwable error) { return ProfileErrors.messageOf(resources, error); }

    public static String describe(android.content.res.Resources resources, Throwable error) { return ProfileErrors.messageOf(resources, error); }

    /** String concatenation (a + b). */
    public static String join(String a, String b) {
        return a + b;
    }

    public static String trimIndent(String text) { return kotlin.text.StringsKt.trimIndent(text); }

    /** Intrinsics.areEqual under the name the badge label reads. */
    public static boolean isEqual(Object a, Object b) { return java.util.Objects.equals(a, b); }

    /** ProfileEditContent's slot contents of this name (bodies not in the tree: placeholders). */
    public static final ks0 labelContent = ProfileEditPartsKt.placeholderSlot(-1120405274);

    /** rollback as PainterModifierNode names it. */
    public static void restoreOnError(CanvasTransform context, long size) { rollback(context, size); }
}
