package unnamed

/** Holds shrunk statics under the name ComposeRecomposeHelper: Compose's composite-key-hash update ([f65.q]); concat (kotlin's string template). */
object ComposeRecomposeHelper {
    @JvmStatic fun setCompositeKeyHash(hash: Int, composer: Composer, setter: Any, same: Composer) = f65.q(hash, composer, setter, same)
    @JvmStatic fun setKeyHash(hash: Int, composer: Composer, setter: Any, same: Composer) = f65.q(hash, composer, setter, same)
    @JvmStatic fun applyKeyHash(hash: Int, composer: Composer, same: Int, setter: Any) = f65.q(hash, composer, setter, composer)
    @JvmStatic fun concat(a: String?, b: String?, c: String?): String = a + b + c
    @JvmStatic fun concat(a: String?, b: String?): String = a + b
    @JvmStatic fun applyKeyHash(hash: Int, composer: Composer, setter: Any, same: Composer) = f65.q(hash, composer, setter, same)
    /** An int enum's values (R8's unboxed enum): its ordinals 0 until count. */
    @JvmStatic fun intEnumValues(count: Int): IntArray = IntArray(count) { it }

    /** map[key] = JsonPrimitive(value), answering the previous element (a JSON object being built). */
    @JvmStatic fun getOrPutObject(value: String, key: String, map: MutableMap<String, kotlinx.serialization.json.JsonElement>) =
        map.put(key, kotlinx.serialization.json.JsonPrimitive(value))

    /** The end of a draw transform (DrawScope.withTransform): the canvas restored and the size put back. */
    @JvmStatic fun restoreCanvas(transform: CanvasTransform, size: Long) = transform.restore(size)

    /** supabase-kt's reified decode of a response body as a list of [element] (the plugin's JSON reading: unknown keys ignored). */
    @JvmStatic fun decode(element: Class<*>, container: Class<*>, serializer: io.github.jan.supabase.SupabaseSerializer, body: String): Any? =
        kotlinx.serialization.json.Json { ignoreUnknownKeys = true }
            .decodeFromString(kotlinx.serialization.builtins.ListSerializer(kotlinx.serialization.serializer(element)), body)

    /** remember { MutableInteractionSource() }'s first pass: a new source ([MutableKey]) kept in the composer's slot. */
    @JvmStatic fun rememberValue(composer: pf2): Any = MutableKey().also { composer.m0(it) }

    /** The composite key hash update under the name ThemedContainerContent calls. */
    @JvmStatic fun updateKeyHash(hash: Int, composer: Composer, same: Int, setter: Any) = applyKeyHash(hash, composer, same, setter)
}
