/*
 * Runnable that, when run, builds a new task state from its config and enqueues it on the store's
 * queue under the timestamp fixed at construction, then briefly takes the task registry's class
 * lock.
 */
package unnamed;

import java.util.LinkedHashMap;

public final class DelayedTask implements Runnable {

    public final TaskStore store;
    public final int taskId;
    public final TaskConfig config;
    public final long timestampMillis;

    public DelayedTask(TaskStore store, int taskId, TaskConfig config, long timestampMillis) {
        this.store = store;
        this.taskId = taskId;
        this.config = config;
        this.timestampMillis = timestampMillis;
    }

    @Override
    public final void run() {
        // The state is built inside run rather than in the constructor, so each run enqueues a
        // separate object seeded with the config's input and initial state.
        TaskState state = new TaskState(taskId, -1, config.info.input, config.info.initialState);
        store.queue.enqueue(state, timestampMillis);
        LinkedHashMap pending = TaskRegistry.pending;
        // Empty block: only acquires and releases the registry lock.
        synchronized (TaskRegistry.class) {
        }
    }
}
