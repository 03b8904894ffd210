/*
 * Runs submitted tasks through a delegate executor by queueing them in queue and submitting the
 * shared drainRunnable, under a numeric state guarded by queue's monitor. Unless state is 3 or 4,
 * execute wraps the task in hu5, sets state 2 and submits drainRunnable. runCounter, read at
 * enqueue time, decides whether state may afterwards move to 3.
 */
package unnamed;

import java.util.ArrayDeque;
import java.util.concurrent.Executor;
import java.util.concurrent.RejectedExecutionException;
import java.util.logging.Logger;

public final class SequentialExecutor implements Executor {
    public static final Logger logger = Logger.getLogger(SequentialExecutor.class.getName());
    public final Executor delegate;
    public final ArrayDeque queue = new ArrayDeque();
    public int state = 1;
    public long runCounter = 0;
    public final gf2 drainRunnable = new gf2(this);

    public SequentialExecutor(Executor executor) {
        c62.r(executor);
        this.delegate = executor;
    }

    @Override
    public final void execute(Runnable runnable) {
        c62.r(runnable);
        long j;
        hu5 task;
        synchronized (this.queue) {
            int i = this.state;
            // In state 3 or 4 the raw runnable is only queued, and no new submission is made.
            if (i == 4 || i == 3) {
                this.queue.add(runnable);
                return;
            }
            j = this.runCounter;
            task = new hu5(runnable, (byte) 1);
            this.queue.add(task);
            this.state = 2;
        }
        try {
            this.delegate.execute(this.drainRunnable);
        } catch (RuntimeException | Error th) {
            synchronized (this.queue) {
                int i2 = this.state;
                // A rejected task that could be taken back out of the queue is dropped silently.
                boolean removed = (i2 == 1 || i2 == 2) && this.queue.removeLastOccurrence(task);
                // Only a RejectedExecutionException whose wrapped task could not be removed
                // returns quietly. Any other failure, or a rejection after the task was removed,
                // is rethrown.
                if (!(th instanceof RejectedExecutionException) || removed) {
                    throw th;
                }
            }
            return;
        }
        if (this.state == 2) {
            synchronized (this.queue) {
                if (this.runCounter == j && this.state == 2) {
                    this.state = 3;
                }
            }
        }
    }

    @Override
    public final String toString() {
        return "SequentialExecutor@" + System.identityHashCode(this) + "{" + this.delegate + "}";
    }
}
