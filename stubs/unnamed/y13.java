package unnamed;

/** Stands in for kotlin.jvm.internal.Intrinsics (b = areEqual). */
public final class y13 {
    private y13() {}

    public static boolean b(Object a, Object b) {
        return kotlin.jvm.internal.Intrinsics.areEqual(a, b);
    }

    /** invalidateDraw of a draw node (t). */
    public static void t(androidx.compose.ui.node.DrawModifierNode node) {
        androidx.compose.ui.node.DrawModifierNodeKt.invalidateDraw(node);
    }
}
