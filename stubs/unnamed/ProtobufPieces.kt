package unnamed

// protobuf-lite runtime pieces under their shrunk names (the copy kotlin-reflect's metadata
// carries); Maven's protobuf is not on the class path, so these are small classes doing the
// part the code calls.

/** protobuf's InvalidProtocolBufferException. */
open class MalformedDataException(message: String) : java.io.IOException(message)

/** protobuf's array-backed CodedInputStream: a byte range read up to a limit. */
class ArrayInputReader(
    @JvmField val buffer: ByteArray,
    @JvmField val offset: Int,
    @JvmField val length: Int,
    @JvmField val immutable: Boolean,
) {
    @JvmField var position = offset
    @JvmField var limit = offset + length

    /** Sets the read limit [byteLimit] bytes past the current position; returns the old limit. */
    @Throws(MalformedDataException::class)
    fun setLimit(byteLimit: Int): Int {
        if (byteLimit < 0) throw MalformedDataException("CodedInputStream encountered an embedded string or message which claimed to have negative size.")
        val newLimit = position + byteLimit
        if (newLimit > offset + length) throw MalformedDataException("While parsing a protocol message, the input ended unexpectedly in the middle of a field.")
        val old = limit
        limit = newLimit
        return old
    }
}

/** protobuf Internal's outlined null report. */
object ErrorReporter {
    @JvmStatic fun reportNull(message: String): Nothing = throw NullPointerException(message)
    /** Compose's throwIllegalStateException. */
    @JvmStatic fun report(message: String): Nothing = throw IllegalStateException(message)

    /** CredentialCoroutine's report of a request that carries [AttributeKeys.KEY] (what it reports is not in the tree). */
    @JvmStatic fun reportFailure(): Nothing = throw IllegalStateException("request attribute ${AttributeKeys.KEY.name} is set")
}

/** A message type that extensions extend (GeneratedMessageLite's containing type). */
interface ContainingType

/** An extension field's number and kind (GeneratedExtension.descriptor). */
class ExtensionFieldInfo(@JvmField val number: Short, @JvmField val kind: FieldKind)

/** A generated extension: the message it extends, its default value, its field and its Java type. */
open class Extension(
    @JvmField val containingType: ContainingType,
    @JvmField val defaultValue: Any?,
    @JvmField val descriptor: ExtensionFieldInfo,
    @JvmField val singularType: Class<*>,
)

/** The generated extension under the name DefaultSettings holds it by. */
class ExtensionDescriptor(containingType: ContainingType, defaultValue: Any?, descriptor: ExtensionFieldInfo, singularType: Class<*>) :
    Extension(containingType, defaultValue, descriptor, singularType)

/** ExtensionRegistryLite's key: field number and containing type. */
data class ExtensionKey(val number: Int, val containingType: ContainingType)

/** The wire kinds of extension fields that the code names. */
enum class FieldKind { INT32 }

/** GeneratedMessageLite.newSingularGeneratedExtension. */
object ExtensionFactory {
    @JvmStatic fun newSingular(containingType: ContainingType, defaultValue: Any?, number: Int, kind: FieldKind, type: Class<*>) =
        ExtensionDescriptor(containingType, defaultValue, ExtensionFieldInfo(number.toShort(), kind), type)
}

/** The options message that DefaultSettings' extension extends. */
object OptionsMessage {
    @JvmField val defaultInstance: ContainingType = object : ContainingType {}
}

/** Firebase's Protobuf.IntEncoding. */
enum class ProtoIntEncoding { DEFAULT, SIGNED, FIXED }
