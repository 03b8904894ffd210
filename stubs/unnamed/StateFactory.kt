package unnamed

/** Stands in for Compose's mutableStateOf and rememberUpdatedState as the decompiled code names them. */
object StateFactory {
    @JvmStatic fun mutableStateOf(value: Any?) = MutableState(value)
    @JvmStatic fun mutableState(value: Any?) = MutableState(value)
    @JvmStatic fun mutableOf(value: Any?) = MutableState(value)

    /** rememberUpdatedState: the remembered state, set to [value] on every composition. */
    @JvmStatic
    fun rememberUpdated(value: Any?, composer: Composer): MutableState {
        val state = composer.rememberedValue() as? MutableState ?: MutableState(value).also { composer.updateRememberedValue(it) }
        state.value = value
        return state
    }
}
