package unnamed

/** Holds Updater.set ([x62.T]) under the name SharedOps. */
object SharedOps {
    @JvmStatic fun setNodeValue(setter: Any, composer: Composer, value: Any?) = x62.T(setter, composer, value)
}
