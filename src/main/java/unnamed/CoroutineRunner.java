/*
 * Runs a suspend block as a one-shot coroutine. The state byte moves 0 to 1 to 2: the first resume
 * starts the block, the second returns its result, and any later resume logs an error and returns
 * null.
 */
package unnamed;

public final class CoroutineRunner extends ContextContinuation {
    public byte state;
    public final SuspendCallable block;

    public CoroutineRunner(SuspendCallable block) {
        super(ComposeVideoHelpers.emptyContext);
        this.block = block;
    }

    @Override
    public final Object invokeSuspend(Object initialResult) {
        byte state = this.state;
        switch (state) {
            case 0:
                // The state advances before the work, so a re-entrant resume lands in the next
                // case instead of starting the block again.
                this.state = 1;
                CoroutineResult.throwOnFailure(initialResult);
                SuspendCallable block = this.block;
                ComposeLayoutHelper.checkArity(1, block);
                return block.invoke(this);
            case 1:
                // The second resume carries the block's outcome, which is rethrown if it is a
                // failure and returned otherwise.
                this.state = 2;
                CoroutineResult.throwOnFailure(initialResult);
                return initialResult;
            default:
                Logger2.error("This coroutine had already completed");
                return null;
        }
    }
}
