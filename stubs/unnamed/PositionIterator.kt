package unnamed

// The base of ArrayOrSingleIterator (composelib): a list iterator over positions 0 until size.

/** A list iterator at [position] of [size] elements; subclasses read the element there. [mode] is the base's kind. */
abstract class PositionIterator(@JvmField var position: Int, @JvmField val size: Int, @JvmField val mode: Byte) :
    MutableListIterator<Any?> {
    override fun hasNext() = position < size
    override fun hasPrevious() = position > 0
    override fun nextIndex() = position
    override fun previousIndex() = position - 1
    override fun add(element: Any?): Unit = throw UnsupportedOperationException("Operation is not supported for read-only collection")
    override fun remove(): Unit = throw UnsupportedOperationException("Operation is not supported for read-only collection")
    override fun set(element: Any?): Unit = throw UnsupportedOperationException("Operation is not supported for read-only collection")
}

object IteratorUtils {
    @JvmStatic fun throwNoSuchElement(): Nothing = throw NoSuchElementException()
}
