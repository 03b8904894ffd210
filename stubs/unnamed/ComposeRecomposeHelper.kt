package unnamed

/** Holds shrunk Compose statics under the name ComposeRecomposeHelper: the composite-key-hash update ([f65.q]). */
object ComposeRecomposeHelper {
    @JvmStatic fun setCompositeKeyHash(hash: Int, composer: Composer, setter: Any, same: Composer) = f65.q(hash, composer, setter, same)
    @JvmStatic fun setKeyHash(hash: Int, composer: Composer, setter: Any, same: Composer) = f65.q(hash, composer, setter, same)
    @JvmStatic fun applyKeyHash(hash: Int, composer: Composer, same: Int, setter: Any) = f65.q(hash, composer, setter, composer)
}
