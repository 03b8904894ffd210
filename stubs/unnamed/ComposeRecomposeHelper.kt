package unnamed

/** Holds shrunk statics under the name ComposeRecomposeHelper: Compose's composite-key-hash update ([f65.q]); concat (kotlin's string template). */
object ComposeRecomposeHelper {
    @JvmStatic fun setCompositeKeyHash(hash: Int, composer: Composer, setter: Any, same: Composer) = f65.q(hash, composer, setter, same)
    @JvmStatic fun setKeyHash(hash: Int, composer: Composer, setter: Any, same: Composer) = f65.q(hash, composer, setter, same)
    @JvmStatic fun applyKeyHash(hash: Int, composer: Composer, same: Int, setter: Any) = f65.q(hash, composer, setter, composer)
    @JvmStatic fun concat(a: String?, b: String?, c: String?): String = a + b + c
    /** An int enum's values (R8's unboxed enum): its ordinals 0 until count. */
    @JvmStatic fun intEnumValues(count: Int): IntArray = IntArray(count) { it }
}
