/*
 * A RunnableFuture that runs a Callable through an InterruptibleTask held in a volatile field. run
 * executes the task if it is still present, then drops it. interruptRunner, after a cancellation
 * that asked for interruption, interrupts the thread currently running the task. Both methods null
 * the field, so describe falls back to the superclass text once the task is finished or cancelled.
 */
package unnamed;

import java.util.concurrent.Callable;
import java.util.concurrent.RunnableFuture;
import java.util.concurrent.locks.LockSupport;

public final class CancellableRunnerFuture extends AbstractTask implements RunnableFuture, TaskLike {
    public volatile InterruptibleTask task;

    public CancellableRunnerFuture(Callable task) {
        this.task = new InterruptibleTask(this, task);
    }

    // When cancelled with interruption, interrupts the thread currently running the task.
    @Override
    public final void interruptRunner() {
        Object value = this.value;
        // Only a cancellation flagged as interrupting leads to a thread interrupt; other outcomes
        // just release the task.
        if (value instanceof CancelledState && ((CancelledState) value).wasInterrupted) {
            InterruptibleTask receiver = this.task;
            if (receiver != null) {
                Runnable runner = (Runnable) receiver.get();
                if (runner instanceof Thread) {
                    InterruptRecord blocker = new InterruptRecord(receiver);
                    blocker.setOwner(Thread.currentThread());
                    // The swap succeeds only if the same thread is still recorded, so a runner
                    // that has already moved on is not interrupted. The blocker owned by the
                    // current thread marks that an interrupt is in progress.
                    if (receiver.compareAndSet(runner, blocker)) {
                        try {
                            ((Thread) runner).interrupt();
                        } finally {
                            // After interrupting, the state is set to DONE; if the runner had
                            // recorded PARKED, it is also unparked so it is not left waiting.
                            if ((Runnable) receiver.getAndSet(InterruptibleTask.DONE) == InterruptibleTask.PARKED) {
                                LockSupport.unpark((Thread) runner);
                            }
                        }
                    }
                }
            }
        }

        // Drops the task whether or not an interrupt happened, so the callable is not held after
        // completion.
        this.task = null;
    }

    @Override
    public final String describe() {
        InterruptibleTask task = this.task;
        if (task != null) {
            return "task=[" + task + "]";
        } else {
            return super.describe();
        }
    }

    @Override
    public final boolean isCancelled() {
        return this.value instanceof CancelledState;
    }

    @Override
    public final void run() {
        InterruptibleTask receiver = this.task;
        if (receiver != null) {
            receiver.run();
        }

        // Clearing after run means a later interruptRunner finds no task and does nothing.
        this.task = null;
    }
}
