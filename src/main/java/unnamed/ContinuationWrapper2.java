/*
 * A scoped coroutine that wraps a caller's continuation and hands results back to it.
 * dispatchResume goes through the continuation's interceptor, and afterResume resumes it directly.
 * Frame walking continues into the delegate when it is itself a frame.
 */
package unnamed;

public class ContinuationWrapper2 extends AbstractCoroutine implements CoroutineFrame {
    public final Continuation delegate;

    public ContinuationWrapper2(Continuation continuation, ContextPlus contextPlus) {
        super(contextPlus, true);
        this.delegate = continuation;
    }

    @Override // unnamed.CoroutineFrame
    public final CoroutineFrame getCallerFrame() {
        Continuation continuation = this.delegate;
        if (continuation instanceof CoroutineFrame) {
            return (CoroutineFrame) continuation;
        }
        // A delegate that is not a frame ends the caller chain here.
        return null;
    }

    @Override // unnamed.AbstractCoroutine
    public final boolean isScoped() {
        return true;
    }

    public void onCancelled() {
    }

    @Override // unnamed.AbstractCoroutine
    public void dispatchResume(Object obj) {
        ComposeAlignHelper.dispatchResume(LazyFactory.intercepted(this.delegate), Results.toResult(obj));
    }

    @Override // unnamed.AbstractCoroutine
    public void afterResume(Object obj) {
        this.delegate.resumeWith(Results.toResult(obj));
    }
}
