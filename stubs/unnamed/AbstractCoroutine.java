package unnamed;

import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.CompletedExceptionally;
import kotlinx.coroutines.Incomplete;

/**
 * kotlinx.coroutines' AbstractCoroutine as AwaitableJob extends it: the real coroutine (its parent
 * job joined), whose state it reads as a {@link PendingState} while incomplete, a
 * {@link FailedState} when it failed, and otherwise the (boxed) result. A scoped coroutine
 * (ContinuationWrapper2, kotlinx's ScopeCoroutine) says so by {@link #isScoped} and gets its final
 * state by {@link #dispatchResume}.
 */
public abstract class AbstractCoroutine extends kotlinx.coroutines.AbstractCoroutine<Object> {
    public AbstractCoroutine(CoroutineContext context, boolean active) {
        super(context, true, active);
    }

    public final Object getState() {
        Object state = getState$kotlinx_coroutines_core();
        if (state instanceof Incomplete) return new PendingState(state);
        if (state instanceof CompletedExceptionally) return new FailedState(((CompletedExceptionally) state).cause);
        return state;
    }

    public boolean isScoped() {
        return false;
    }

    @Override
    protected final boolean isScopedCoroutine() {
        return isScoped();
    }

    /** The final state, handed on when the coroutine completes. */
    public void dispatchResume(Object state) {
    }

    @Override
    protected final void afterCompletion(Object state) {
        dispatchResume(state);
    }

    @Override
    public void afterResume(Object state) {
        super.afterResume(state);
    }

    public StackTraceElement getStackTraceElement() {
        return null;
    }
}
