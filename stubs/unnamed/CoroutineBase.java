package unnamed;

/**
 * Stands in for kotlinx.coroutines.JobSupport under the member names the decompiled coroutine base
 * (o0) uses: onCompletionValue = onCompletionInternal, onCompletionDispatch =
 * handleOnCompletionException, nameString, afterResume = makeCompletingOnce, afterResultHook.
 */
public abstract class CoroutineBase extends kotlinx.coroutines.JobSupport {
    public CoroutineBase(boolean active) {
        super(active);
    }

    public abstract void onCompletionValue(Object state);

    public abstract void onCompletionDispatch(CompletionHandlerFailure failure);

    public abstract String nameString();

    public void afterResultHook(Object state) {}

    public String toStringInternal() {
        return super.toString();
    }

    public final Object afterResume(Object proposed) {
        return makeCompletingOnce$kotlinx_coroutines_core(proposed);
    }

    @Override
    protected void onCompletionInternal(Object state) {
        onCompletionValue(state);
    }

    @Override
    public void handleOnCompletionException$kotlinx_coroutines_core(Throwable exception) {
        // Unlike JobSupport, which rethrows a completion handler's exception, this passes it to
        // onCompletionDispatch, wrapping it in a CompletionHandlerFailure unless it already is
        // one.
        onCompletionDispatch(exception instanceof CompletionHandlerFailure
                ? (CompletionHandlerFailure) exception : new CompletionHandlerFailure(exception.getMessage(), exception));
    }

    @Override
    public String nameString$kotlinx_coroutines_core() {
        return nameString();
    }
}
