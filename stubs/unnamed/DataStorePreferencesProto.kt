package unnamed

import androidx.datastore.core.CorruptionException
import androidx.datastore.preferences.PreferencesProto
import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.mutablePreferencesOf
import androidx.datastore.preferences.protobuf.ByteString
import androidx.datastore.preferences.protobuf.CodedOutputStream
import androidx.datastore.preferences.protobuf.GeneratedMessageLite
import java.io.OutputStream

// The preferences serializer in NearbyPostsHelper on androidx.datastore's own classes: its
// PreferencesProto messages and shaded protobuf-lite (datastore-preferences-core), CorruptionException
// (datastore-core) and MutablePreferences, so its file is the real preferences_pb format. The code
// calls the generated messages' private setters and the builder's protected copyOnWrite/instance as
// inlined by the compiler: the extensions below reach those members of the real classes.

typealias InvalidProtoDataException = androidx.datastore.preferences.protobuf.InvalidProtocolBufferException
typealias DataCorruptionException = CorruptionException
typealias ProtoInternal = androidx.datastore.preferences.protobuf.Internal
typealias ByteSequence = ByteString
typealias BufferedProtoWriter = CodedOutputStream
typealias PreferenceValueCase = PreferencesProto.Value.ValueCase
typealias StringSetMessage = PreferencesProto.StringSet
typealias PreferenceValue = PreferencesProto.Value
typealias PreferenceMapMessage = PreferencesProto.PreferenceMap
typealias PreferenceKey = Preferences.Key<Any>
typealias MutablePreferenceStore = MutablePreferences

/** Where a preferences file is written. */
interface ByteSink {
    fun write(bytes: ByteArray, offset: Int, length: Int)
    /** ktor's ByteWriteChannel members as ComposeVideoHelpers calls them: its buffer writes through, close and cancel. */
    fun writeBuffer(): ByteBufferSink = ByteBufferSink { length, bytes -> write(bytes, 0, length) }
    suspend fun flushAndClose() {}
    fun cancel(cause: Throwable?) {}
}

/** protobuf-lite's CodedOutputStream over a [ByteSink], [bufferSize] bytes buffered at a time. */
fun BufferedProtoWriter(sink: ByteSink, bufferSize: Int): CodedOutputStream = CodedOutputStream.newInstance(object : OutputStream() {
    override fun write(b: Int) = sink.write(byteArrayOf(b.toByte()), 0, 1)
    override fun write(b: ByteArray, off: Int, len: Int) = sink.write(b, off, len)
}, bufferSize)

/** Whether bytes were written (flushBuffer then hands what is buffered to the sink). */
val CodedOutputStream.position: Int get() = totalBytesWritten
fun CodedOutputStream.flushBuffer() = flush()

fun ByteString.copyInto(count: Int, target: ByteArray) = copyTo(target, 0, 0, count)

fun PreferenceMapMessage.serializedSize(unused: Any?): Int = serializedSize

private fun Any.callHidden(owner: Class<*>, name: String, vararg args: Pair<Class<*>, Any?>): Any? =
    owner.getDeclaredMethod(name, *args.map { it.first }.toTypedArray()).apply { isAccessible = true }
        .invoke(this, *args.map { it.second }.toTypedArray())

fun GeneratedMessageLite.Builder<*, *>.copyOnWrite() { callHidden(GeneratedMessageLite.Builder::class.java, "copyOnWrite") }
val GeneratedMessageLite.Builder<*, *>.instance: Any
    get() = GeneratedMessageLite.Builder::class.java.getDeclaredField("instance").apply { isAccessible = true }.get(this)

private fun PreferenceValue.set(name: String, type: Class<*>, value: Any) { callHidden(PreferenceValue::class.java, name, type to value) }
fun PreferenceValue.setBoolean(v: Boolean) = set("setBoolean", Boolean::class.javaPrimitiveType!!, v)
fun PreferenceValue.setFloat(v: Float) = set("setFloat", Float::class.javaPrimitiveType!!, v)
fun PreferenceValue.setDouble(v: Double) = set("setDouble", Double::class.javaPrimitiveType!!, v)
fun PreferenceValue.setInteger(v: Int) = set("setInteger", Int::class.javaPrimitiveType!!, v)
fun PreferenceValue.setLong(v: Long) = set("setLong", Long::class.javaPrimitiveType!!, v)
fun PreferenceValue.setString(v: String) = set("setString", String::class.java, v)
fun PreferenceValue.setStringSet(v: StringSetMessage) = set("setStringSet", StringSetMessage::class.java, v)
fun PreferenceValue.setBytes(v: ByteString) = set("setBytes", ByteString::class.java, v)

fun StringSetMessage.addAllStrings(strings: Iterable<String>) {
    callHidden(StringSetMessage::class.java, "addAllStrings", Iterable::class.java to strings)
}

@Suppress("UNCHECKED_CAST")
fun PreferenceMapMessage.mutablePreferencesMap() =
    callHidden(PreferenceMapMessage::class.java, "getMutablePreferencesMap") as MutableMap<String, PreferenceValue>

/** MutablePreferences made unfrozen or frozen ([MutablePreferences.toPreferences] freezes a copy). */
fun MutablePreferenceStore(frozen: Boolean): MutablePreferences = MutablePreferenceStore(emptyMap(), frozen)
fun MutablePreferenceStore(map: Map<Preferences.Key<*>, Any>, frozen: Boolean): MutablePreferences =
    mutablePreferencesOf().also { p -> map.forEach { p.putValue(it.key, it.value) } }
        .let { if (frozen) it.toPreferences() as MutablePreferences else it }

/** MutablePreferences' own check (putAll with no pairs does only that). */
fun MutablePreferences.checkNotFrozen() = putAll()

@Suppress("UNCHECKED_CAST")
fun MutablePreferences.putValue(key: Preferences.Key<*>, value: Any?) {
    if (value == null) remove(key as Preferences.Key<Any>) else set(key as Preferences.Key<Any>, value)
}
