/*
 * Continuation for SuspendOperation.run. When resumed, it stores the incoming value in result,
 * sets the sign bit of resumeLabel, and calls owner.run again with null, 0 and null plus itself.
 */
package unnamed;

public final class OperationContinuation extends BaseContinuation {

    public final SuspendOperation owner;
    public Object result;
    public int resumeLabel;

    public OperationContinuation(SuspendOperation owner, BaseContinuation completion) {
        super(completion);
        this.owner = owner;
    }

    public Object resultA;
    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // OR-ing Integer.MIN_VALUE sets only the sign bit, so the lower bits of resumeLabel keep
        // their earlier value.
        this.resumeLabel |= Integer.MIN_VALUE;
        return this.owner.run(null, 0L, null, this);
    }

    public SuspendState continuationState;
    public Object resultB;
    public long timeoutMillis;
}
