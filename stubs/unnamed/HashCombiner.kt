package unnamed

/** Holds a data class's hash step for a Long field ((acc + hash) * factor) under the name HashCombiner. */
object HashCombiner {
    @JvmStatic fun combineLong(value: Long, acc: Int, factor: Int) = (acc + value.hashCode()) * factor
}
