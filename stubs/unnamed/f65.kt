package unnamed

/** Holds shrunk Compose statics: q = the composite-key-hash update of a layout node (set when inserting or changed). */
object f65 {
    @JvmStatic
    fun q(hash: Int, composer: Composer, setter: Any, same: Composer) {
        if (composer.real.inserting || composer.real.rememberedValue() != hash) {
            composer.real.updateRememberedValue(hash)
            composer.real.apply(hash, unwrap(setter) as Function2<Any?, Int, Unit>)
        }
    }
}
