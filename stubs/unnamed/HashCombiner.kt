package unnamed

/** A data class's hash step for a Long field ([MiscUtils.mixHash]) under the name HashCombiner. */
object HashCombiner {
    @JvmStatic fun combineLong(value: Long, acc: Int, factor: Int) = MiscUtils.mixHash(value, acc, factor)
}
