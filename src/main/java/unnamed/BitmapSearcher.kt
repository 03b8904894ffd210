package unnamed

class BitmapSearcher(
    val input: HashSetView,
    val target: HashSetCursor,
) {
    // Walks the slot metadata group by group and yields every occupied element.
    suspend fun SequenceScope<Any?>.search() {
        val words = input.backing.metadata
        // The final metadata word is never read, and the group at index last ends the walk.
        val last = words.size - 2
        for (wordIndex in 0..last) {
            var word = words[wordIndex]
            // Groups whose slots are all empty or deleted are skipped.
            if ((word.inv() shl 7) and word and -0x7f7f7f7f7f7f7f80L != -0x7f7f7f7f7f7f7f80L) {
                // The last group is scanned for seven slots only.
                val width = 8 - ((wordIndex - last).inv() ushr 31)
                for (byteIndex in 0 until width) {
                    // A slot is occupied when its control byte is below 0x80.
                    if ((word and 0xFFL) < 128L) {
                        // Each group covers eight slots, so group 2, slot 3 gives index 19.
                        val index = (wordIndex shl 3) + byteIndex
                        // The index is set before yield, so the consumer sees the slot of the
                        // element it receives.
                        target.current = index
                        yield(input.backing.elements[index])
                    }
                    word = word shr 8
                }
                if (width != 8) {
                    return
                }
            }
        }
    }
}
