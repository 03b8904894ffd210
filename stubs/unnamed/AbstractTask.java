/*
 * Keeps one final state: whichever of set, setException or cancel comes first wins, and get waits
 * on a latch for it, then returns the result or throws.
 */
package unnamed;

import java.util.concurrent.CancellationException;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

/**
 * guava's AbstractFuture as CancellableRunnerFuture extends it (raw, as that class is): {@link #value}
 * is set once, to the result, a {@link TaskFailure} or a {@link CancelledState}; get waits for it.
 * A cancel calls {@link #interruptRunner}.
 */
public abstract class AbstractTask implements Future {
    private static final Object NULL = new Object();

    public volatile Object value;
    private final CountDownLatch completed = new CountDownLatch(1);

    public void interruptRunner() {}

    /** What toString adds about the pending work (none here). */
    public String describe() {
        return null;
    }

    public boolean set(Object result) {
        return complete(result == null ? NULL : result);
    }

    public boolean setException(Throwable failure) {
        return complete(new TaskFailure(failure));
    }

    private boolean complete(Object state) {
        synchronized (this) {
            if (value != null) return false;
            value = state;
        }
        completed.countDown();
        return true;
    }

    @Override
    public boolean cancel(boolean mayInterruptIfRunning) {
        if (!complete(new CancelledState(mayInterruptIfRunning))) return false;
        // Runs on each successful cancel here, unlike guava's AbstractFuture, which calls
        // interruptTask only when mayInterruptIfRunning is true.
        interruptRunner();
        return true;
    }

    @Override
    public boolean isDone() {
        return value != null;
    }

    @Override
    public boolean isCancelled() {
        return value instanceof CancelledState;
    }

    @Override
    public Object get() throws InterruptedException, ExecutionException {
        completed.await();
        return result();
    }

    @Override
    public Object get(long timeout, TimeUnit unit) throws InterruptedException, ExecutionException, TimeoutException {
        if (!completed.await(timeout, unit)) throw new TimeoutException();
        return result();
    }

    private Object result() throws ExecutionException {
        Object state = value;
        if (state instanceof CancelledState) throw new CancellationException("Task was cancelled.");
        if (state instanceof TaskFailure) throw new ExecutionException(((TaskFailure) state).cause);
        return state == NULL ? null : state;
    }

    @Override
    public String toString() {
        String status;
        if (value instanceof CancelledState) status = "CANCELLED";
        else if (value != null) status = "SUCCESS";
        else status = "PENDING" + (describe() == null ? "" : ", info=[" + describe() + "]");
        return getClass().getName() + "@" + Integer.toHexString(System.identityHashCode(this)) + "[status=" + status + "]";
    }
}
