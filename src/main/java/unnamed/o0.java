/*
 * Base for a coroutine that takes its own resumeWith and completes through afterResume. The
 * constructor links it to the Job found in the parent context and stores the parent context plus
 * itself, which both context getters return. The final state is split by onCompletionValue into
 * onCancelled or onResult. startCoroutine runs a block with this object as its completion.
 */
package unnamed;

import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.Unit;

public abstract class o0 extends CoroutineBase implements oz0, f11 {
    public final ContextPlus context;

    public o0(ContextPlus parentContext, boolean initParentJob) {
        super(initParentJob);
        // Whatever get returns for the Job key, absent or not, is passed to initParentJob.
        o53 parentJob = (o53) parentContext.get(kotlinx.coroutines.Job.Key);
        this.initParentJob(parentJob);
        this.context = parentContext.plus(this);
    }

    @Override
    public final void onCompletionValue(Object state) {
        if (state instanceof CompletedState) {
            CompletedState exception = (CompletedState) state;
            // The handled flag is a volatile int read at HANDLED_OFFSET and counts as set only
            // when it equals 1.
            boolean handled = UnsafeHolder.UNSAFE.getIntVolatile(exception, CompletedState.HANDLED_OFFSET) == 1;
            this.onCancelled(exception.cause, handled);
        } else {
            this.onResult(state);
        }
    }

    // invoked when the coroutine completes exceptionally
    public void onCancelled(Throwable cause, boolean handled) {
        // do nothing by default
    }

    // invoked on the successful completion of this coroutine with a given value
    public void onResult(Object value) {
        // do nothing by default
    }

    @Override
    public final void onCompletionDispatch(CompletionHandlerFailure failure) {
        FavoriteIconCache.dispatch(context, failure);
    }

    @Override
    public final String nameString() {
        String simple = getClass().getSimpleName();
        return simple + " was cancelled";
    }

    @Override
    public final void resumeWith(Object result) {
        Throwable original = FailureChecks.exceptionOrNull(result);
        // A failed result becomes CompletedState(cause, false); a success is passed on as its raw
        // value.
        Object tmp = afterResume(original != null ? new CompletedState(original, false) : result);
        // NO_RESULT ends the call. Any other value goes to afterResultHook.
        if (tmp == ComposeLayoutHelper.NO_RESULT) {
            return;
        }
        afterResultHook(tmp);
    }

    @Override
    public final ContextPlus getContext() {
        return this.context;
    }

    @Override
    public final ContextPlus getCoroutineContext() {
        return this.context;
    }

    @Override
    public String toStringInternal() {
        return super.toStringInternal();
    }

    // 0 and 2 resume an intercepted continuation, 3 runs the block directly, 1 does nothing
    public final void startCoroutine(final i11 start, final o0 receiver, final SuspendFunction2 block) {
        final Unit unit = Unit.INSTANCE;
        switch (start.ordinal()) {
            case 0: {
                try {
                    // Creates the continuation with this object as completion, intercepts it, and
                    // resumes it through resumeCancellable. Any Throwable goes to
                    // handleCoroutineException.
                    final oz0 cont = LazyFactory.intercepted(
                        LazyFactory.createCoroutineUnintercepted(receiver, this, block)
                    );
                    ComposeAlignHelper.resumeCancellable(cont, unit);
                    return;
                }
                catch (Throwable t) {
                    CollectionUtils.handleCoroutineException(this, t);
                    throw null;
                }
            }
            case 1:
                return;
            case 2: {
                // Unlike case 0 there is no catch, so failures while creating or resuming the
                // continuation reach the caller.
                final oz0 cont2 = LazyFactory.intercepted(
                    LazyFactory.createCoroutineUnintercepted(receiver, this, block)
                );
                cont2.resumeWith(unit);
                return;
            }
            case 3: {
                Object outcome;
                try {
                    final ContextPlus plus = this.context;
                    // The thread context is restored in finally, before the catch below calls
                    // resumeWith.
                    final Object updateThreadContext = ThreadContexts.update(plus, null);
                    try {
                        // A LambdaMarker block is called directly with the receiver and this
                        // object after checkArity(2). Any other block goes through
                        // startUnintercepted.
                        if (block instanceof LambdaMarker) {
                            ComposeLayoutHelper.checkArity(2, block);
                            outcome = block.invoke(receiver, this);
                        }
                        else {
                            outcome = LazyFactory.startUnintercepted(block, receiver, this);
                        }
                    }
                    finally {
                        ThreadContexts.restore(plus, updateThreadContext);
                    }
                }
                catch (Throwable t) {
                    // A WrappedException is unwrapped, so the failure passed on is its inner
                    // cause.
                    Throwable cause = t instanceof WrappedException ? ((WrappedException) t).wrapped : t;
                    resumeWith(new FailureResult(cause));
                    return;
                }
                // When the block suspends, nothing happens now; its result arrives later through
                // resumeWith on this object.
                if (outcome != IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
                    resumeWith(outcome);
                }
                return;
            }
            default:
                // Reached only for ordinals above 3.
                WhenChecks.noBranchMatched();
        }
    }
}
