package unnamed

// What DelayedTask (a piece of a library the notes could not identify) reads: a store whose queue
// takes task states due at a time, the task's configuration, and a registry it locks. Only the
// members DelayedTask uses.

/** A task's state as DelayedTask enqueues it: its id, a second index (-1 there), its input and initial state. */
class TaskState(@JvmField val taskId: Int, @JvmField val index: Int, @JvmField val input: Any?, @JvmField val state: Any?)

/** The queue of task states, ordered by the time each is due. */
class TaskQueue {
    private val due = java.util.TreeMap<Long, MutableList<TaskState>>()

    @Synchronized fun enqueue(state: TaskState, atMillis: Long) {
        due.getOrPut(atMillis) { mutableListOf() }.add(state)
    }
}

class TaskStore(@JvmField val queue: TaskQueue = TaskQueue())

/** What a task is started with. */
class TaskInfo(@JvmField val input: Any?, @JvmField val initialState: Any?)

class TaskConfig(@JvmField val info: TaskInfo)

/** The registry's pending tasks; DelayedTask takes its lock. */
object TaskRegistry {
    @JvmField val pending = LinkedHashMap<Any?, Any?>()
}
