package unnamed

/** Stands in for kotlin's IntRange as the code walks one ([IntSpan] is one). */
interface IndexRange : Iterable<Int> {
    override fun iterator(): IntRangeIterator
}

/** Stands in for kotlin's IntProgressionIterator, with its hasNext field as the code reads it. */
class IntRangeIterator(first: Int, private val last: Int, private val step: Int) : Iterator<Int> {
    private var next = first
    @JvmField var hasNext = if (step > 0) first <= last else first >= last

    fun nextInt(): Int {
        val value = next
        if (value == last) hasNext = false else next += step
        return value
    }

    override fun hasNext() = hasNext
    override fun next() = nextInt()
}
