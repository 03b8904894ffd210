package unnamed

/**
 * Holds shrunk statics: q = Compose's composite-key-hash update of a layout node (set when inserting or changed);
 * e = kotlinx.serialization's JsonObjectBuilder.put(key, String) on the builder's map.
 */
object f65 {
    @JvmStatic
    fun q(hash: Int, composer: Composer, setter: Any, same: Composer) {
        if (composer.real.inserting || composer.real.rememberedValue() != hash) {
            composer.real.updateRememberedValue(hash)
            composer.real.apply(hash, unwrap(setter) as Function2<Any?, Int, Unit>)
        }
    }

    @JvmStatic
    fun e(value: String?, key: String, content: MutableMap<String, kotlinx.serialization.json.JsonElement>) {
        content[key] = kotlinx.serialization.json.JsonPrimitive(value)
    }

    /** Restores a draw transform's size after a clipped draw (CanvasDrawScope's restore). */
    @JvmStatic fun u(transform: Any?, size: Long) {}

    /** String concatenations (templates): h = a + b, i = a + b + c. */
    @JvmStatic fun h(a: String?, b: String?) = a + b
    @JvmStatic fun i(a: String?, b: String?, c: String?) = a + b + c
}
