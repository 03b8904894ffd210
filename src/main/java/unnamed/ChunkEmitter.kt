package unnamed

// Walks the linked entries from the head, recording each visited index before yielding its value.
internal suspend fun SequenceScope<Any?>.emitChunks(values: ChunkSource, cursor: ChunkCursor) {
  val state = values.state
  val links = state.bitWords
  var current = state.index
  // Int.MAX_VALUE ends the chain. The next index is read before yielding, and the cursor always
  // points at the entry being yielded.
  while (current != Int.MAX_VALUE) {
    // the index of the following entry is packed into bits 31..61 of the link word
    val next = (links[current] shr 31 and 0x7FFFFFFFL).toInt()
    cursor.index = current
    yield(values.state.values[current])
    current = next
  }
}
