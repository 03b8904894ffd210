/*
 * Runs measure passes and intrinsic size queries for the owner's node by forwarding them to the
 * node's measure holder and measure policy. Each of the four intrinsic methods follows the same
 * chain, from the owner's node to its measure holder, then to the holder node's value and depth
 * index, and passes the given height or width along. lookaheadMeasure updates lookahead flags,
 * measures with the placed flag held true, and returns the size cached for the measurable. measure
 * stores the constraints and resets child usage before the policy runs, then applies the policy's
 * result and returns this delegate.
 */
package unnamed;

public final class MeasurePassDelegate extends BasePassDelegate {

    public MeasurePassDelegate(NodeOwner delegate) {
        super(delegate);
    }

    @Override
    public final void invalidateLookahead() {
        // Invalidation goes to the shared lookahead state, not to this delegate.
        LookaheadState lookaheadState = this.owner.node.layoutHolder.state;
        lookaheadState.invalidate();
    }

    @Override
    public final int minIntrinsicWidth(int height) {
        // The first argument is the value held by the holder node's valueHolder, cast to
        // NodeOwner, which must therefore hold a NodeOwner.
        MeasureHolder intrinsicsPolicy = this.owner.node.getMeasureHolder();
        ComposeLayoutMeasure intrinsicMeasureScope = intrinsicsPolicy.getMeasure();
        LocalsHolder layoutNode = (LocalsHolder) intrinsicsPolicy.node;
        DirtyFlags valueHolder = layoutNode.valueHolder;

        return intrinsicMeasureScope.measureMinWidth((NodeOwner) valueHolder.value, layoutNode.getDepthIndex(), height);
    }

    @Override
    public final int maxIntrinsicWidth(int height) {
        MeasureHolder intrinsicsPolicy = this.owner.node.getMeasureHolder();
        ComposeLayoutMeasure intrinsicMeasureScope = intrinsicsPolicy.getMeasure();
        LocalsHolder layoutNode = (LocalsHolder) intrinsicsPolicy.node;
        DirtyFlags valueHolder = layoutNode.valueHolder;
        return intrinsicMeasureScope.measureMaxWidth((NodeOwner) valueHolder.value, layoutNode.getDepthIndex(), height);
    }

    @Override
    public final int minIntrinsicHeight(int width) {
        MeasureHolder intrinsicsPolicy = this.owner.node.getMeasureHolder();
        ComposeLayoutMeasure intrinsicMeasureScope = intrinsicsPolicy.getMeasure();
        LocalsHolder layoutNode = (LocalsHolder) intrinsicsPolicy.node;
        DirtyFlags valueHolder = layoutNode.valueHolder;
        return intrinsicMeasureScope.measureMinHeight((NodeOwner) valueHolder.value, layoutNode.getDepthIndex(), width);
    }

    @Override
    public final int maxIntrinsicHeight(int width) {
        MeasureHolder intrinsicsPolicy = this.owner.node.getMeasureHolder();
        ComposeLayoutMeasure intrinsicMeasureScope = intrinsicsPolicy.getMeasure();
        LocalsHolder layoutNode = (LocalsHolder) intrinsicsPolicy.node;
        DirtyFlags valueHolder = layoutNode.valueHolder;
        return intrinsicMeasureScope.measureMaxHeight((NodeOwner) valueHolder.value, layoutNode.getDepthIndex(), width);
    }

    @Override
    public final int lookaheadMeasure(Measurable measurable) {
        LookaheadState lookaheadState = owner.node.layoutHolder.state;

        LookaheadPass lookaheadPass = lookaheadState.pass;
        LookaheadMode mode = lookaheadPass.mode;
        LookaheadMode laMode = LookaheadMode.LookaheadMeasuring;
        LookaheadFlags listener = lookaheadState.flags;

        // During a lookahead-measuring pass, measuring is set, and the pass is marked dirty and in
        // need of remeasure only when the flags are already ready; in any other mode, only pending
        // is set.
        if (mode == laMode) {
            listener.measuring = true;
            if (listener.ready) {
                lookaheadPass.dirty = true;
                lookaheadPass.needsRemeasure = true;
            }
        } else {
            listener.pending = true;
        }
        // Forces the placed flag while measuring, then restores the previous value.
        MeasureState previousState = lookaheadState.getNodeState().measureState;
        Boolean wasPlaced = null;
        if (previousState != null) {
            wasPlaced = previousState.placed;
        }
        // The state is read again after measure(), so the restore applies to whatever state the
        // node holds at that point; a previously missing state restores as false.
        MeasureState currentState = lookaheadState.getNodeState().measureState;
        if (currentState != null) {
            currentState.placed = true;
        }
        lookaheadState.measure();
        MeasureState moved = lookaheadState.getNodeState().measureState;
        if (moved != null) {
            boolean placed = wasPlaced != null ? wasPlaced.booleanValue() : false;
            moved.placed = placed;
        }
        Integer cacheSize = (Integer) listener.cache.get(measurable);
        // A measurable with no cached size yields Integer.MIN_VALUE, which is still recorded in
        // the placement and returned.
        int value = cacheSize != null ? cacheSize.intValue() : Integer.MIN_VALUE;
        RegionPlacement regionPlacement = placement;
        regionPlacement.recordMeasurement(value, measurable);
        return value;
    }

    @Override
    public final MeasuredNode measure(long value) {
        // Constraints are stored before the policy runs.
        updateConstraints(value);

        NodeList valueHolders = this.owner.node.getNodes();
        Object[] elements = valueHolders.nodes;
        int i = 0;
        // The loop is bounded by the list's size, not the length of the backing array, so only
        // live entries are reset to NotUsed.
        for (int size = valueHolders.size; i < size; ++i) {
            ((LocalsHolder) elements[i]).layoutHolder.state.usage = UsageState.NotUsed;
        }
        LocalsHolder node = this.owner.node;
        MeasurePolicy policy = node.policy;
        int depthIndex = node.getDepthIndex();
        DirtyFlagSetter impl = policy.measure(this, depthIndex, value);
        applyResult(impl);
        return this;
    }

}
