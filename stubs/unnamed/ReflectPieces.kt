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

/**
 * kotlin-reflect's CallerImpl: a reflected member with its return and parameter types, called with
 * an argument array whose size [checkArgumentCount] checks.
 */
abstract class CallerBase(
    @JvmField val member: java.lang.reflect.Member,
    @JvmField val returnType: java.lang.reflect.Type,
    @JvmField val parameterTypes: Array<java.lang.reflect.Type>,
) {
    @Throws(IllegalAccessException::class)
    abstract fun call(args: Array<Any?>): Any?

    open fun checkArguments(args: Array<Any?>) = checkArgumentCount(args.size)

    fun checkArgumentCount(size: Int) {
        if (size != parameterTypes.size) throw IllegalArgumentException("Callable expects ${parameterTypes.size} arguments, but $size were provided.")
    }
}

/** kotlin-reflect's Check (DescribedItem): a described check of a function. */
interface Describable {
    fun check(function: DescriptionBuilder): Boolean

    fun describe(function: DescriptionBuilder): String?

    fun getDescription(): String
}

/** The function a Check is applied to. */
interface DescriptionBuilder

/** kotlin-reflect's FqName (the real one, [real]): its parent, its unsafe form and the root. */
class QualifiedName private constructor(@JvmField val real: kotlin.reflect.jvm.internal.impl.name.FqName) {
    constructor(name: String) : this(kotlin.reflect.jvm.internal.impl.name.FqName(name))

    @JvmField val raw = UnsafeQualifiedName(real)

    fun parent() = QualifiedName(real.parent())

    fun isRoot() = real.isRoot

    override fun equals(other: Any?) = other is QualifiedName && other.real == real
    override fun hashCode() = real.hashCode()
    override fun toString() = real.asString()

    companion object {
        @JvmField val ROOT = QualifiedName(kotlin.reflect.jvm.internal.impl.name.FqName.ROOT)
    }
}

/** FqNameUnsafe as QualifiedName.raw: lastSegment = shortName. */
class UnsafeQualifiedName(private val name: kotlin.reflect.jvm.internal.impl.name.FqName) {
    fun lastSegment() = NameSegment(name.shortName())
}

/** kotlin-reflect's Name (the real one). */
class NameSegment(@JvmField val real: kotlin.reflect.jvm.internal.impl.name.Name) {
    override fun toString() = real.asString()
}

/** ClassId.topLevel: a class of the root package with that name. */
class ClassRef(@JvmField val packageName: QualifiedName, @JvmField val name: NameSegment)

object ClassNames {
    @JvmStatic fun topLevel(name: NameSegment) = ClassRef(QualifiedName.ROOT, name)
}

/** A declaration, a class declaration with its value-class representation, and the two kinds of representation. */
interface Declaration

interface ClassDeclaration : Declaration {
    fun representation(): Any?
}

interface InlineRepresentation

interface CompositeRepresentation

/** kotlin-reflect's LockBasedStorageManager, built with its debug name (FallbackBuiltIns'). */
class ModuleName(debugText: String) : kotlin.reflect.jvm.internal.impl.storage.LockBasedStorageManager(debugText)

/** kotlin-reflect's PlatformDependentDeclarationFilter under the name FallbackBuiltIns returns it by. */
fun interface SourceContainer : kotlin.reflect.jvm.internal.impl.descriptors.deserialization.PlatformDependentDeclarationFilter

/**
 * kotlin-reflect's KotlinBuiltIns (FallbackBuiltIns' base): [getContainer] is its platform-dependent
 * declaration filter, [initialize] creates the fallback built-ins module.
 */
abstract class SourceElement(storage: ModuleName) : kotlin.reflect.jvm.internal.impl.builtins.KotlinBuiltIns(storage) {
    abstract fun getContainer(): SourceContainer

    override fun getPlatformDependentDeclarationFilter(): kotlin.reflect.jvm.internal.impl.descriptors.deserialization.PlatformDependentDeclarationFilter = getContainer()

    fun initialize() = createBuiltInsModule(true)
}
