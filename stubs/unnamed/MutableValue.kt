package unnamed

/** A MutableState ([MutableState]) under the name MutableValue (typed where Kotlin code names it). */
interface MutableValue<T> : androidx.compose.runtime.MutableState<T> {
    /** The value as an int (MutableIntState's getIntValue). */
    fun getInt(): Int = (value as Number).toInt()
}

/** Holds Compose's mutableStateOf under the name JsonBuilders.mutable. */
object JsonBuilders {
    @JvmStatic fun mutable(value: Any?) = MutableState(value)
    @JvmStatic fun of(value: Any?) = MutableState(value)
    @JvmStatic fun mutableOf(value: Any?) = MutableState(value)

    /** mutableStateOf, typed (ConsentUploader's flags). */
    @JvmStatic fun <T> stateOf(value: T): androidx.compose.runtime.MutableState<T> = androidx.compose.runtime.mutableStateOf(value)

    /** JsonObjectBuilder.put(key, value) of a string. */
    @JvmStatic fun put(builder: JsonObjectBuilder, key: String, value: String?) = builder.put(key, kotlinx.serialization.json.JsonPrimitive(value))
    @JvmStatic fun putString(builder: JsonObjectBuilder, key: String, value: String?) = put(builder, key, value)

    /** JsonObjectBuilder.putJsonObject(key) { build }. */
    @JvmStatic fun putObject(builder: JsonObjectBuilder, key: String, build: Function1<JsonObjectBuilder, Any?>) =
        builder.put(key, JsonObjectBuilder().also { build(it) }.build())

    /** mutableStateOf (StateHolder's value). */
    @JvmStatic fun mutableValue(value: Any?) = MutableState(value)
    @JvmStatic fun mutableStateOf(value: Any?) = MutableState(value)

    /** rememberUpdatedState (the press modifier's callbacks). */
    @JvmStatic fun rememberUpdated(value: Any?, composer: Composer) = StateFactory.rememberUpdated(value, composer)

    /** mutableStateOf (TransitionStateHolder's flags). */
    @JvmStatic fun mutableValueOf(value: Any?) = MutableState(value)
}

/** The state's value read and written as the decompiled Kotlin calls it (getValue()/setValue(v)). */
fun <T> MutableValue<T>.getValue(): T = value
fun <T> MutableValue<T>.setValue(newValue: T) { value = newValue }
