package unnamed

import java.util.logging.Level

// guava pieces under their shrunk names (SequentialExecutor's worker and task wrapper).

/**
 * SequentialExecutor's drain task: on the delegate it marks the executor running (state 4, one
 * more run counted), then runs the queued tasks one after another until the queue is empty, when
 * the executor is idle again (state 1). A task's runtime failure is logged and the next one runs.
 */
class gf2(private val owner: SequentialExecutor) : Runnable {
    override fun run() {
        var started = false
        while (true) {
            val task: Runnable
            synchronized(owner.queue) {
                if (!started) {
                    if (owner.state == 4) return
                    owner.runCounter++
                    owner.state = 4
                    started = true
                }
                val next = owner.queue.poll() as Runnable?
                if (next == null) {
                    owner.state = 1
                    return
                }
                task = next
            }
            try {
                task.run()
            } catch (e: RuntimeException) {
                SequentialExecutor.logger.log(Level.SEVERE, "Exception while executing runnable $task", e)
            }
        }
    }
}

/** A queued task of a SequentialExecutor: runs the runnable it wraps. */
class hu5(private val task: Runnable, @JvmField val kind: Byte) : Runnable {
    override fun run() = task.run()

    override fun toString() = task.toString()
}

/** An immutable set that keeps its hash code (guava's RegularImmutableSet). */
abstract class CachedHashSet(marker: Byte) : ImmutableSetBase(marker) {
    @JvmField var cachedHash = 0
}

/** guava's Sets.hashCodeImpl: the sum of the elements' hash codes. */
object SetHelper {
    @JvmStatic fun hashOf(set: Set<*>): Int = set.sumOf { it?.hashCode() ?: 0 }
}

/** guava's ImmutableList.asImmutableList: the first [size] of [elements], read-only. */
class ImmutableList(private val elements: Array<Any?>, override val size: Int) : java.util.AbstractList<Any?>() {
    override fun get(index: Int): Any? {
        if (index !in 0 until size) throw IndexOutOfBoundsException("index $index, size $size")
        return elements[index]
    }

    companion object {
        @JvmField val SUPPORT = ImmutableListSupport()

        @JvmStatic fun create(size: Int, elements: Array<Any?>) = ImmutableList(elements, size)
    }
}

/** The list support ImmutableSetBase reads before it makes its list view. */
class ImmutableListSupport

/** A cancelled future's state: whether the cancel asked to interrupt the running task. */
class CancelledState(@JvmField val wasInterrupted: Boolean)

/** A future that completed with a failure. */
class TaskFailure(@JvmField val cause: Throwable)

/** The role CancellableRunnerFuture adds (guava's trusted future). */
interface TaskLike

/**
 * guava's TrustedFutureInterruptibleTask: runs the callable once on the calling thread, recording
 * that thread (so a cancel can interrupt it), and completes the future with the outcome. An
 * interrupter swaps in an [InterruptRecord] and sets [DONE] when it is through; the runner waits for
 * that before it completes.
 */
class InterruptibleTask(private val future: AbstractTask, private val callable: java.util.concurrent.Callable<*>) :
    java.util.concurrent.atomic.AtomicReference<Runnable?>() {
    fun run() {
        val runner = Thread.currentThread()
        if (!compareAndSet(null, runner)) return
        var result: Any? = null
        var failure: Throwable? = null
        try {
            if (!future.isDone) result = callable.call()
        } catch (t: Throwable) {
            failure = t
        } finally {
            if (!compareAndSet(runner, DONE)) {
                while (get() !== DONE) Thread.yield()
                Thread.interrupted()
            }
            if (failure != null) future.setException(failure) else future.set(result)
        }
    }

    override fun toString() = callable.toString()

    companion object {
        @JvmField val DONE: Runnable = Runnable {}
        @JvmField val PARKED: Runnable = Runnable {}
    }
}

/** The marker an interrupter leaves on an InterruptibleTask while it interrupts the runner. */
class InterruptRecord(private val task: InterruptibleTask) : Runnable {
    @JvmField @Volatile var owner: Thread? = null

    fun setOwner(thread: Thread) {
        owner = thread
    }

    override fun run() {}

    override fun toString() = "interrupting " + task
}
