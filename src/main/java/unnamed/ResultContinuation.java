/*
 * Suspension state for BlockRepository.fetchBlockedIds. invokeSuspend stores the resumed result,
 * sets the sign bit of label, and calls fetchBlockedIds again with null and itself as the
 * continuation.
 */
package unnamed;

public final class ResultContinuation extends BaseContinuation {
    public final BlockRepository target;
    public Object result;
    public int label;

    public ResultContinuation(BlockRepository blockRepository, Continuation continuation) {
        super(continuation);
        this.target = blockRepository;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.target.fetchBlockedIds(null, this);
    }
}
