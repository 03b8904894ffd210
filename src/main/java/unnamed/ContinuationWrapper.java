/*
 * Saved state for one suspended run of Analytics.process: the L$ fields keep locals across
 * suspensions, and label records where to resume.
 */
package unnamed;

import java.util.ArrayList;

public final class ContinuationWrapper extends BaseContinuation {
    public ArrayList L$0;
    public ValueConsumer L$1;
    public Object L$2;
    public FlowSink L$3;
    public Object result;
    public int label;
    public final Analytics this$0;

    public ContinuationWrapper(final Analytics analytics, final BaseContinuation completion) {
        super(completion);
        this$0 = analytics;
    }

    @Override
    public final Object invokeSuspend(final Object result) {
        this.result = result;
        // Sets the sign bit of label, the coroutine marker for a resumption.
        this.label |= Integer.MIN_VALUE;
        return this$0.process(null, null, this);
    }
}
