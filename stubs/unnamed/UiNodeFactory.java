package unnamed;

/** ComposeUiNode's companion (its Constructor and setters) as the shrunk code names it. */
public final class UiNodeFactory {
    public static final Object COMPANION = androidx.compose.ui.node.ComposeUiNode.Companion;
}
