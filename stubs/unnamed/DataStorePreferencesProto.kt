package unnamed

import java.io.DataInputStream
import java.io.DataOutputStream
import java.io.IOException
import java.io.InputStream

// Stand-ins for androidx.datastore's preferences file pieces (PreferencesProto messages, the
// protobuf-lite builder and writer, MutablePreferences) as the preferences serializer in
// NearbyPostsHelper reads and writes them. The file format here is a plain length-prefixed one
// (the serializer is the only reader and writer of these files).

/** Stands in for protobuf-lite's InvalidProtocolBufferException. */
class InvalidProtoDataException(message: String, cause: Throwable? = null) : IOException(message, cause)

/** Stands in for androidx.datastore's CorruptionException. */
class DataCorruptionException(message: String, cause: Throwable?) : IOException(message, cause)

/** Stands in for protobuf-lite's Internal (EMPTY_BYTE_ARRAY). */
object ProtoInternal {
    @JvmField val EMPTY_BYTE_ARRAY = ByteArray(0)
}

/** Stands in for protobuf-lite's ByteString. */
class ByteSequence private constructor(private val bytes: ByteArray) {
    fun size(): Int = bytes.size

    fun copyInto(count: Int, target: ByteArray) {
        System.arraycopy(bytes, 0, target, 0, count)
    }

    companion object {
        @JvmStatic fun copyFrom(bytes: ByteArray, offset: Int, length: Int) = ByteSequence(bytes.copyOfRange(offset, offset + length))
    }
}

/** Where a preferences file is written. */
interface ByteSink {
    fun write(bytes: ByteArray, offset: Int, length: Int)
    /** ktor's ByteWriteChannel members as ComposeVideoHelpers calls them: its buffer writes through, close and cancel. */
    fun writeBuffer(): ByteBufferSink = ByteBufferSink { length, bytes -> write(bytes, 0, length) }
    suspend fun flushAndClose() {}
    fun cancel(cause: Throwable?) {}
}

/** Stands in for protobuf-lite's CodedOutputStream over a [ByteSink] (position = bytes buffered). */
class BufferedProtoWriter(private val sink: ByteSink, bufferSize: Int) {
    private val buffer = java.io.ByteArrayOutputStream(maxOf(bufferSize, 16))
    @JvmField val out = DataOutputStream(buffer)
    val position: Int get() = buffer.size()

    fun flushBuffer() {
        out.flush()
        val bytes = buffer.toByteArray()
        sink.write(bytes, 0, bytes.size)
        buffer.reset()
    }
}

/** Stands in for protobuf-lite's GeneratedMessageLite.Builder (copyOnWrite, instance, build). */
class ProtoBuilder<T : Any>(@JvmField val instance: T) {
    fun copyOnWrite() {}

    fun build(): Any = instance
}

/** Stands in for PreferencesProto.Value.ValueCase. */
enum class PreferenceValueCase { BOOLEAN, FLOAT, INTEGER, LONG, STRING, STRING_SET, DOUBLE, BYTES, VALUE_NOT_SET }

/** Stands in for PreferencesProto.StringSet. */
class StringSetMessage {
    val stringsList = mutableListOf<String>()

    fun addAllStrings(strings: Iterable<String>) {
        stringsList.addAll(strings)
    }

    companion object {
        @JvmStatic fun newBuilder() = ProtoBuilder(StringSetMessage())
    }
}

/** Stands in for PreferencesProto.Value: one typed value and its case. */
class PreferenceValue {
    var valueCase: PreferenceValueCase = PreferenceValueCase.VALUE_NOT_SET
        private set
    private var value: Any? = null

    val boolean get() = value as Boolean
    val float get() = value as Float
    val double get() = value as Double
    val integer get() = value as Int
    val long get() = value as Long
    val string get() = value as String
    val stringSet get() = value as StringSetMessage
    val bytes get() = value as ByteSequence

    private fun set(case: PreferenceValueCase, v: Any) {
        valueCase = case
        value = v
    }

    fun setBoolean(v: Boolean) = set(PreferenceValueCase.BOOLEAN, v)
    fun setFloat(v: Float) = set(PreferenceValueCase.FLOAT, v)
    fun setDouble(v: Double) = set(PreferenceValueCase.DOUBLE, v)
    fun setInteger(v: Int) = set(PreferenceValueCase.INTEGER, v)
    fun setLong(v: Long) = set(PreferenceValueCase.LONG, v)
    fun setString(v: String) = set(PreferenceValueCase.STRING, v)
    fun setStringSet(v: StringSetMessage) = set(PreferenceValueCase.STRING_SET, v)
    fun setBytes(v: ByteSequence) = set(PreferenceValueCase.BYTES, v)

    internal fun write(out: DataOutputStream) {
        out.writeByte(valueCase.ordinal)
        when (valueCase) {
            PreferenceValueCase.BOOLEAN -> out.writeBoolean(boolean)
            PreferenceValueCase.FLOAT -> out.writeFloat(float)
            PreferenceValueCase.DOUBLE -> out.writeDouble(double)
            PreferenceValueCase.INTEGER -> out.writeInt(integer)
            PreferenceValueCase.LONG -> out.writeLong(long)
            PreferenceValueCase.STRING -> out.writeUTF(string)
            PreferenceValueCase.STRING_SET -> {
                out.writeInt(stringSet.stringsList.size)
                stringSet.stringsList.forEach(out::writeUTF)
            }
            PreferenceValueCase.BYTES -> {
                val b = ByteArray(bytes.size()).also { bytes.copyInto(it.size, it) }
                out.writeInt(b.size)
                out.write(b)
            }
            PreferenceValueCase.VALUE_NOT_SET -> {}
        }
    }

    companion object {
        @JvmStatic fun newBuilder() = ProtoBuilder(PreferenceValue())

        internal fun read(input: DataInputStream): PreferenceValue = PreferenceValue().apply {
            when (PreferenceValueCase.values()[input.readUnsignedByte()]) {
                PreferenceValueCase.BOOLEAN -> setBoolean(input.readBoolean())
                PreferenceValueCase.FLOAT -> setFloat(input.readFloat())
                PreferenceValueCase.DOUBLE -> setDouble(input.readDouble())
                PreferenceValueCase.INTEGER -> setInteger(input.readInt())
                PreferenceValueCase.LONG -> setLong(input.readLong())
                PreferenceValueCase.STRING -> setString(input.readUTF())
                PreferenceValueCase.STRING_SET ->
                    setStringSet(StringSetMessage().apply { repeat(input.readInt()) { stringsList.add(input.readUTF()) } })
                PreferenceValueCase.BYTES -> setBytes(ByteArray(input.readInt()).also(input::readFully).let { ByteSequence.copyFrom(it, 0, it.size) })
                PreferenceValueCase.VALUE_NOT_SET -> {}
            }
        }
    }
}

/** Stands in for PreferencesProto.PreferenceMap: name to value. */
class PreferenceMapMessage {
    private val map = LinkedHashMap<String, PreferenceValue>()
    val preferencesMap: Map<String, PreferenceValue> get() = map

    fun mutablePreferencesMap(): MutableMap<String, PreferenceValue> = map

    private fun bytes(): ByteArray {
        val buffer = java.io.ByteArrayOutputStream()
        DataOutputStream(buffer).use { out ->
            out.writeInt(map.size)
            for ((name, value) in map) {
                out.writeUTF(name)
                value.write(out)
            }
        }
        return buffer.toByteArray()
    }

    fun serializedSize(unused: Any?): Int = bytes().size

    fun writeTo(writer: BufferedProtoWriter) {
        writer.out.write(bytes())
    }

    companion object {
        @JvmStatic fun newBuilder() = ProtoBuilder(PreferenceMapMessage())

        @JvmStatic
        fun parseFrom(input: InputStream): PreferenceMapMessage = try {
            val data = DataInputStream(input)
            PreferenceMapMessage().apply {
                val bytes = data.readAllBytes()
                if (bytes.isNotEmpty()) {
                    val d = DataInputStream(bytes.inputStream())
                    repeat(d.readInt()) { map[d.readUTF()] = PreferenceValue.read(d) }
                }
            }
        } catch (e: IOException) {
            throw InvalidProtoDataException("Unable to parse preferences", e)
        } catch (e: RuntimeException) {
            throw InvalidProtoDataException("Unable to parse preferences", e)
        }
    }
}

/** Stands in for androidx.datastore's Preferences.Key. */
data class PreferenceKey(@JvmField val name: String)

/** Stands in for androidx.datastore's MutablePreferences (frozen once handed out). */
class MutablePreferenceStore(private val map: MutableMap<PreferenceKey, Any>, private var frozen: Boolean) : PreferencesSnapshot() {
    constructor(frozen: Boolean) : this(LinkedHashMap(), frozen)

    fun checkNotFrozen() {
        check(!frozen) { "Do mutate preferences once returned to DataStore." }
    }

    fun putValue(key: PreferenceKey, value: Any?) {
        checkNotFrozen()
        if (value == null) map.remove(key) else map[key] = if (value is Set<*>) value.toSet() else value
    }

    override fun asMap(): Map<PreferenceKey, Any> = map.toMap()
}
