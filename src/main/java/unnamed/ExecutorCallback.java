/*
 * Node of a singly linked list of callbacks, each paired with the executor to run it on; EMPTY has
 * a null callback and a null executor.
 */
package unnamed;

import java.util.concurrent.Executor;

public final class ExecutorCallback {

    public static final ExecutorCallback EMPTY = new ExecutorCallback();
    /**
     * next is mutable, so nodes are linked after construction.
     */
    public ExecutorCallback next;
    public final Task callback;
    public final Executor executor;

    public ExecutorCallback() {
        this.callback = null;
        this.executor = null;
    }

    public ExecutorCallback(final Task callback, final Executor executor) {
        this.callback = callback;
        this.executor = executor;
    }
}
