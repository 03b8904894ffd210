package unnamed

internal class LongBitsCollector(private val source: LongBitsSource) {

    suspend fun collect(collector: Collector<Long>) {
        var bits = source.lowBits
        var highBits = source.highBits
        val offset = source.base
        val longValues = source.words
        // Explicit words are emitted first, before any mask bits.
        if (longValues != null) for (v in longValues) collector.emit(v)
        // Low mask bits map to offset + i, high mask bits to offset + 64 + i
        if (bits != 0L)
            for (i in 0 until 64) if (bits and (1L shl i) != 0L) collector.emit(offset + i)
        if (highBits == 0L) return
        // With offset 100, high bit 2 emits 166.
        for (i in 0 until 64) if ((1L shl i) and highBits != 0L) collector.emit(offset + 64 + i)
    }
}
