/*
 * Suspension state for MultiKindPolicy.isShareAllowed. On resume it stores the result, sets the
 * top bit of label and re-enters isShareAllowed with null and itself.
 */
package unnamed;

public final class FlowContinuation extends BaseContinuation {
    public int label;
    public Object result;
    public final MultiKindPolicy policy;

    public FlowContinuation(MultiKindPolicy multiKindPolicy, BaseContinuation continuation) {
        super(continuation);
        this.policy = multiKindPolicy;
    }

    @Override
    public final Object invokeSuspend(Object value) {
        this.result = value;
        this.label |= Integer.MIN_VALUE;
        return this.policy.isShareAllowed(null, this);
    }
}
