package unnamed;

import androidx.compose.ui.node.ComposeUiNode;

/** Holds shrunk Compose statics: i0 = ComposeUiNode.Constructor (LayoutNode's factory); as a LayoutNode, D = its owner. */
public final class bj3 {
    private bj3() {}

    public vr4 D;

    public static final ui3 i0 = new NodeFactory(ComposeUiNode.Companion.getConstructor());

    /** As a LayoutNode: its semantics id and its semantics configuration (x = collapsedSemantics). */
    public int r;
    public f06 semantics;

    public f06 x() {
        return semantics;
    }
}
