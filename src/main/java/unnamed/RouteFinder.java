/*
 * Races connection attempts for one address. Plans come from the PlanSource: a plan that is ready
 * at once is used directly, and the others run as ConnectTasks and are tracked in pendingCalls,
 * with their outcomes polled from the results deque. find keeps looping until an attempt connects,
 * the plans run out or a fatal error occurs, and it starts a new attempt only when nothing is
 * pending or the 250 ms window has passed. cancelPending cancels every in-flight attempt and moves
 * the retries they offer onto the source's deferred plans.
 */
package unnamed;

import java.io.IOException;
import java.util.Iterator;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.TimeUnit;

public final class RouteFinder implements ConnectionFinder {
    public final PlanSource pool;
    public final TaskQueueRunner taskRunner;
    public final CopyOnWriteArrayList pendingCalls;
    public final LinkedBlockingDeque results;
    public long retryDeadline;

    public RouteFinder(PlanSource connectionPool, TaskQueueRunner taskRunner) {
        taskRunner.getClass();
        this.pool = connectionPool;
        this.taskRunner = taskRunner;
        this.retryDeadline = Long.MIN_VALUE;
        this.pendingCalls = new CopyOnWriteArrayList();
        this.results = new LinkedBlockingDeque();
    }

    public final void cancelPending() {
        CopyOnWriteArrayList pending = this.pendingCalls;
        Iterator it = pending.iterator();
        it.getClass();
        // Each in-flight plan is cancelled, and any retry it returns is queued at the back of the
        // deferred plans; the list is cleared after the loop.
        while (it.hasNext()) {
            ConnectPlan call = (ConnectPlan) it.next();
            call.cancel();
            ConnectPlan sharedPrefs = call.retry();
            if (sharedPrefs != null) {
                this.pool.deferredPlans.addLast(sharedPrefs);
            }
        }
        pending.clear();
    }

    @Override
    public final PooledConnection find() {
        try {
            CopyOnWriteArrayList pending = this.pendingCalls;
            IOException iOException = null;
            try {
                // The loop continues while attempts are in flight or the source can still give
                // plans.
                while (!pending.isEmpty() || this.pool.hasNext(null)) {
                    if (this.pool.call.canceled) {
                        throw new IOException("Canceled");
                    }
                    TaskBackend prefsEditor = this.taskRunner.backend;
                    long sharedPrefs = System.nanoTime();
                    // c is the time left in the current window; while calls are pending and time
                    // remains, no new attempt is started.
                    long c = this.retryDeadline - sharedPrefs;
                    ConnectOutcome asyncTimeout;
                    if (!pending.isEmpty() && c > 0L) {
                        asyncTimeout = null;
                    } else {
                        // Otherwise the next plan is started and a new window of 250,000,000 ns
                        // (250 ms) opens from now.
                        asyncTimeout = c();
                        c = 250000000L;
                        this.retryDeadline = sharedPrefs + 250000000L;
                    }
                    if (asyncTimeout == null) {
                        CopyOnWriteArrayList pendingSnapshot = this.pendingCalls;
                        if (!pendingSnapshot.isEmpty()) {
                            TimeUnit timeUnit = TimeUnit.NANOSECONDS;
                            // Waits up to c ns for an outcome; an attempt started 100 ms into the
                            // window leaves about 150 ms.
                            asyncTimeout = (ConnectOutcome) this.results.poll(c, timeUnit);
                            if (asyncTimeout != null) {
                                pendingSnapshot.remove(asyncTimeout.plan);
                            } else {
                                asyncTimeout = null;
                            }
                        } else {
                            asyncTimeout = null;
                        }
                        if (asyncTimeout == null) {
                            // Nothing finished in time, so the loop goes back to check for
                            // cancellation and maybe start another plan.
                            continue;
                        }
                    }
                    if (asyncTimeout.nextPlan == null && asyncTimeout.failure == null) {
                        // A success cancels all other attempts first; if the winner still needs
                        // its final connect step, that step can fail, and then its failure and
                        // next plan are handled below.
                        cancelPending();
                        if (!asyncTimeout.plan.isReady()) {
                            asyncTimeout = asyncTimeout.plan.completeConnect();
                        }
                        if (asyncTimeout.nextPlan == null && asyncTimeout.failure == null) {
                            return asyncTimeout.plan.handleSuccess();
                        }
                    }
                    Throwable th = asyncTimeout.failure;
                    if (th != null) {
                        if (th instanceof IOException) {
                            // The first IOException is the one thrown at the end, and later ones
                            // are attached to it as suppressed.
                            if (iOException == null) {
                                iOException = (IOException) th;
                            } else {
                                ComposeLayoutHelper.addSuppressed(iOException, th);
                            }
                            // A FatalConnectException stops the search even if more plans remain.
                            if ((IOException) th instanceof FatalConnectException) {
                                break;
                            }
                        } else {
                            // A throwable that is not an IOException escapes at once.
                            throw th;
                        }
                    }
                    ConnectPlan call = asyncTimeout.nextPlan;
                    if (call != null) {
                        // A follow-up plan goes to the front, so it is tried before the other
                        // deferred plans.
                        this.pool.deferredPlans.addFirst(call);
                    }
                }
                throw iOException;
            } finally {
                // Runs on every exit, including success, so no attempt is left running after find
                // returns.
                cancelPending();
            }
        } catch (Throwable undeclared) {
            throw sneakyThrow(undeclared);
        }
    }

    /**
     * Returns an outcome only for a plan that is ready at once or that failed while being planned;
     * it returns null both when the source is empty and when the plan was handed to a background
     * task.
     */
    public final ConnectOutcome c() {
        PlanSource pool = this.pool;
        if (!pool.hasNext(null)) {
            return null;
        }
        ConnectPlan pool2 = null;
        try {
            pool2 = pool.plan();
        } catch (Throwable th) {
            // A planning failure is wrapped as a FailedCall, so its result comes back as that
            // plan's outcome.
            pool2 = new FailedCall(th);
        }
        if (pool2.isReady()) {
            return new ConnectOutcome(pool2, null, 6);
        }
        if (pool2 instanceof FailedCall) {
            return ((FailedCall) pool2).result;
        }
        this.pendingCalls.add(pool2);
        // The task name includes the client name and the redacted URL of the address.
        String taskName = HttpNames.clientName + " connect " + pool.address.url.redact();
        this.taskRunner.newQueue().schedule(new ConnectTask(taskName, pool2, this), 0L);
        return null;
    }

    @Override
    public final PlanSource planSource() {
        return this.pool;
    }

    // rethrows checked exceptions without declaring them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
