package unnamed

import java.io.IOException
import java.io.OutputStream
import kotlin.reflect.jvm.internal.impl.metadata.ProtoBuf
import kotlin.reflect.jvm.internal.impl.protobuf.ByteString
import kotlin.reflect.jvm.internal.impl.protobuf.CodedInputStream
import kotlin.reflect.jvm.internal.impl.protobuf.CodedOutputStream
import kotlin.reflect.jvm.internal.impl.protobuf.ExtensionRegistryLite
import kotlin.reflect.jvm.internal.impl.protobuf.InvalidProtocolBufferException

// kotlin-metadata's ProtoBuf.Type.Argument (TrackSettings) on kotlin-reflect's shaded protobuf-lite, under the names the
// decompiled message uses: the coded streams, ByteString and its output, the registry and ProtoBuf.Type are the real
// ones, each held by a class of the code's name.

/** ProtoBuf.Type.Argument.Projection with its wire number. */
enum class Variance(@JvmField val number: Int) { IN(0), OUT(1), INV(2), STAR(3) }

/** GeneratedMessageLite's members that a message gives. */
abstract class ProtoMessage {
    abstract fun isInitialized(): Boolean
    abstract fun serializedSize(): Int
    abstract fun newBuilder(): MessageBuilder
    abstract fun toBuilder(): MessageBuilder
    abstract fun writeTo(output: OutputWriter)
}

abstract class MessageBuilder

/** The generated parsers (R8 merged them; kind 23 parses a TrackSettings). */
open class MessageParser(@JvmField val kind: Byte) {
    @Throws(IOException::class)
    open fun parse(input: InputReader, registry: ExtensionLookup): ProtoMessage = when (kind.toInt()) {
        // Any kind but 23 throws here, whereas each message's generated parser in kotlin-reflect
        // parses its own message.
        23 -> TrackSettings(input, registry)
        else -> throw UnsupportedOperationException("parser $kind")
    }
}

class ExtensionLookup(@JvmField val real: ExtensionRegistryLite)

class InvalidMessageException(message: String?) : InvalidProtocolBufferException(message) {
    @JvmField var unfinishedMessage: ProtoMessage? = null
}

class ByteBlock(@JvmField val real: ByteString) {
    fun size() = real.size()
    fun concat(other: ByteBlock) = ByteBlock(real.concat(other.real))

    companion object { @JvmField val EMPTY = ByteBlock(ByteString.EMPTY) }
}

class ByteBlockOutput : OutputStream() {
    private val real = ByteString.newOutput()
    override fun write(b: Int) = real.write(b)
    override fun write(b: ByteArray, off: Int, len: Int) = real.write(b, off, len)
    fun toByteBlock() = ByteBlock(real.toByteString())
}

class InputReader(@JvmField val real: CodedInputStream) {
    @Throws(IOException::class) fun readTag() = real.readTag()
    @Throws(IOException::class) fun readInt() = real.readInt32()
    @Throws(IOException::class) fun skipField(tag: Int, output: OutputWriter) = real.skipField(tag, output.real)
    /**
     * Hands the reader straight to the parser. Shaded protobuf's CodedInputStream.readMessage
     * first reads the length varint, pushes a limit and checks recursion depth, and this method
     * does none of that. So kind 23 parses with no length prefix read, and the NestedMessage
     * parser gets these steps only because it calls the real readMessage itself.
     */
    @Throws(IOException::class) fun readMessage(parser: MessageParser, registry: ExtensionLookup): ProtoMessage = parser.parse(this, registry)
}

class OutputWriter(@JvmField val real: CodedOutputStream) {
    @Throws(IOException::class) fun writeRawVarint(value: Int) = real.writeRawVarint32(value)
    fun flush() = real.flush()
    fun writeEnum(field: Int, value: Int) = real.writeEnum(field, value)
    fun writeInt(field: Int, value: Int) = real.writeInt32(field, value)
    fun writeRawBytes(bytes: ByteBlock) = real.writeRawBytes(bytes.real)

    fun writeMessage(field: Int, message: ProtoMessage) {
        real.writeTag(field, 2)
        real.writeRawVarint32(message.serializedSize())
        message.writeTo(this)
    }

    companion object {
        @JvmStatic fun newInstance(output: OutputStream, bufferSize: Int) = OutputWriter(CodedOutputStream.newInstance(output, bufferSize))
        @JvmStatic fun computeEnumSize(field: Int, value: Int) = CodedOutputStream.computeEnumSize(field, value)
        @JvmStatic fun computeIntSize(field: Int, value: Int) = CodedOutputStream.computeInt32Size(field, value)
        @JvmStatic fun computeMessageSize(field: Int, message: ProtoMessage): Int {
            val size = message.serializedSize()
            return CodedOutputStream.computeTagSize(field) + CodedOutputStream.computeRawVarint32Size(size) + size
        }
    }
}

/** ProtoBuf.Type, the argument's type. */
class NestedMessage(@JvmField val real: ProtoBuf.Type) : ProtoMessage() {
    override fun isInitialized() = real.isInitialized
    override fun serializedSize() = real.serializedSize
    override fun newBuilder() = NestedMessageBuilder(ProtoBuf.Type.newBuilder())
    override fun toBuilder() = builderFrom(this)
    override fun writeTo(output: OutputWriter) = real.writeTo(output.real)

    companion object {
        @JvmField val DEFAULT_INSTANCE = NestedMessage(ProtoBuf.Type.getDefaultInstance())
        @JvmField val PARSER: MessageParser = object : MessageParser(-1) {
            override fun parse(input: InputReader, registry: ExtensionLookup) =
                NestedMessage(input.real.readMessage(ProtoBuf.Type.PARSER, registry.real))
        }
        @JvmStatic fun builderFrom(message: NestedMessage) = NestedMessageBuilder(ProtoBuf.Type.newBuilder(message.real))
    }
}

class NestedMessageBuilder(@JvmField val real: ProtoBuf.Type.Builder) : MessageBuilder() {
    fun mergeFrom(message: NestedMessage) = apply { real.mergeFrom(message.real) }
    fun build() = NestedMessage(real.build())
}

/** ProtoBuf.Type.Argument.Builder: a set field of the merged message replaces the builder's (options merge). */
class TrackSettingsBuilder : MessageBuilder() {
    @JvmField var presenceBits = 0
    @JvmField var direction = Variance.INV
    @JvmField var options = NestedMessage.DEFAULT_INSTANCE
    @JvmField var priority = 0
    @JvmField var unknownFields = ByteBlock.EMPTY

    fun mergeFrom(message: TrackSettings) = apply {
        if (message === TrackSettings.DEFAULT_INSTANCE) return@apply
        if (message.presenceBits and 1 != 0) direction = message.direction
        if (message.presenceBits and 2 != 0) {
            options = if (presenceBits and 2 != 0 && options !== NestedMessage.DEFAULT_INSTANCE)
                // Uses build(), which throws when the merged type is not initialized, whereas
                // generated mergeType code uses buildPartial(), which skips that check.
                NestedMessage.builderFrom(options).mergeFrom(message.options).build() else message.options
        }
        if (message.presenceBits and 4 != 0) priority = message.priority
        presenceBits = presenceBits or message.presenceBits
        unknownFields = unknownFields.concat(message.unknownFields)
    }
}
