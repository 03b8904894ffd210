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
