/*
 * Produces a value on demand from a focusable node, chosen by the kind byte. Kind 0 yields the
 * node's enabled flag. Any other kind yields the focus rectangle the node should report, or null
 * when there is none.
 */
package unnamed;

public final class FocusSource implements ValueProvider {
    public final byte kind;
    public final FocusableNode modifier;

    public FocusSource(FocusableNode focusNode, byte b) {
        kind = b;
        modifier = focusNode;
    }

    @Override
    public final Object newValue() {
        FocusableNode focusNode = modifier;
        switch (kind) {
            case 0: {
                return focusNode.enabled;
            }
            default: {
                FocusTarget focusTarget = focusNode.focusTarget;
                Bounds bounds = null;
                // A detached target yields null without its focus state being queried.
                if (((NodeBase) focusTarget).node.isAttached) {
                    FocusStateValue state = focusTarget.focusState();
                    int ordinal = state.ordinal();
                    // Ordinals 0, 1 and 2 take the rectangle path, ordinal 3 yields null, and any
                    // other ordinal hits the unreachable assertion.
                    if (ordinal == 0 || ordinal == 1 || ordinal == 2) {
                        // If this target has focus itself, its own rect is taken with null
                        // coordinates. Otherwise the owner's active target is asked for its rect
                        // relative to this target's coordinates, and the result is null when no
                        // target is active.
                        if (state.hasFocus()) {
                            bounds = focusTarget.focusRect(null);
                        } else {
                            FocusOwnerImpl focusOwner = (FocusOwnerImpl) ((OwnerView) ComposeWidgets.requireOwner(focusTarget)).getFocusOwner();
                            FocusTarget activeTarget = focusOwner.activeTarget();
                            if (activeTarget != null) {
                                bounds = activeTarget.focusRect(ComposeWidgets.requireCoordinates(focusTarget));
                            }
                        }
                    } else {
                        if (ordinal != 3) {
                            Assertions.unreachable();
                            return null;
                        }
                        bounds = null;
                    }
                }
                return bounds;
            }
        }
    }
}
