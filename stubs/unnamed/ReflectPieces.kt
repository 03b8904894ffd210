package unnamed

// kotlin-reflect and kotlin-metadata pieces under the names the code builds them by.

/** A value class's representation (InlineClassInfo's base; kotlin-reflect's ValueClassRepresentation). */
abstract class ClassRepresentation

/** A declaration's name and an underlying type (InlineClassInfo's parts). */
interface IdentifierName

interface UnderlyingTypeRef

/** kotlin-metadata's holder of a declaration's flags (FlagsProperty reads and writes them). */
open class ProtoFlagsHolder {
    @JvmField var flags = 0
}

/** kotlin's MutablePropertyReference1Impl with its setter under the shrunk name u. */
abstract class ze4(owner: Class<*>, name: String, signature: String, flags: Int) :
    kotlin.jvm.internal.MutablePropertyReference1Impl(owner, name, signature, flags) {
    abstract fun u(receiver: Any?, value: Any?)

    override fun set(receiver: Any?, value: Any?) = u(receiver, value)
}
