/*
 * Continuation that resumes a suspended collect by storing the result and calling
 * LazyFactory.collect again with itself.
 */
package unnamed;

public final class SuspendingContinuation3 extends BaseContinuation {
    public Flow flow;
    public Object result;
    public int label;

    @Override
    public final Object invokeSuspend(final Object result) {
        this.result = result;
        int label = this.label;
        // Sets only the sign bit, so label 1 becomes Integer.MIN_VALUE + 1 and the low bits keep
        // their value.
        label |= Integer.MIN_VALUE;

        this.label = label;
        return LazyFactory.collect(null, this);
    }

    public SuspendingContinuation3(final Continuation descriptor) {
        super(descriptor);
    }
}
