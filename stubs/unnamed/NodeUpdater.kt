package unnamed

/** Holds Updater.set ([x62.T]) and the composite-key-hash update ([f65.q]) under the name NodeUpdater. */
object NodeUpdater {
    @JvmStatic fun set(setter: Any, composer: Composer, value: Any?) = x62.T(setter, composer, value)
    @JvmStatic fun applyKeyHash(composer: Composer) = x62.S(composer)
    @JvmStatic fun finishHashUpdate(composer: Composer) = x62.S(composer)
    @JvmStatic fun reconcileKeyHash(composer: Composer) = x62.S(composer)
    @JvmStatic fun commitKeyHash(composer: Composer) = x62.S(composer)
    @JvmStatic fun applyPending(composer: Composer) = x62.S(composer)
}
