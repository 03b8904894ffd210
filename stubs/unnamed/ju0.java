package unnamed;

/** Holds ComposeUiNode.Companion under its shrunk name: ju0.d (the callers only null-check it). */
public final class ju0 {
    private ju0() {}

    public static final Object d = androidx.compose.ui.node.ComposeUiNode.Companion;
}
