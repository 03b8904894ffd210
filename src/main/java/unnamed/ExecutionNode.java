package unnamed;

import java.util.concurrent.Executor;

// Linked node pairing a task with the executor that runs it.
public final class ExecutionNode {
    /**
     * Shared node with null task and null executor, never meant to be run.
     */
    public static final ExecutionNode SENTINEL = new ExecutionNode(null, null);
    public final Runnable task;
    public final Executor executor;
    /**
     * Mutable so nodes can be linked into a list after construction.
     */
    public ExecutionNode next;

    public ExecutionNode(CallbackRunnable task, Executor executor) {
        this.task = task;
        this.executor = executor;
    }
}
