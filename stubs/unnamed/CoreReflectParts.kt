package unnamed

import java.lang.reflect.Member
import kotlin.reflect.KClass
import kotlin.reflect.KType

// kotlin-reflect pieces that R8 merged into CoreUtils (type substitution on its old descriptor
// types, delegate access, callable parameters), named as CoreUtils uses them; the app does not run
// them. The descriptor types are small classes holding what CoreUtils reads.

/** A type's attributes (annotations as attributes). */
class TypeAttributes(@JvmField val annotations: AnnotationSet?) {
    companion object { @JvmField val EMPTY = TypeAttributes(null) }
}

/** A set of annotations. */
interface AnnotationSet { fun isEmpty(): Boolean }

/** A list of annotations (empty or not). */
class AnnotationList(private val items: List<Any?>) : AnnotationSet {
    override fun isEmpty() = items.isEmpty()
}

/** kotlin-reflect's KotlinType (old descriptors): its arguments, annotations and attributes. */
abstract class TypeNode {
    abstract val annotations: AnnotationSet?
    abstract fun arguments(): List<Any?>
    abstract fun attributes(): TypeAttributes
    abstract fun unwrap(): TypeNode
}

/** kotlin-reflect's SimpleType. */
open class SimpleTypeNode(
    private val ctor: Any?,
    private val args: List<Any?>,
    private val nullable: Boolean,
    private val attrs: TypeAttributes,
) : TypeNode() {
    override val annotations: AnnotationSet? get() = attrs.annotations
    override fun arguments() = args
    override fun attributes() = attrs
    override fun unwrap(): TypeNode = this
    fun typeConstructor(): Any? = ctor
    fun isNullable() = nullable
    open fun withAttributes(attributes: TypeAttributes): SimpleTypeNode = SimpleTypeNode(ctor, args, nullable, attributes)
}

/** kotlin-reflect's FlexibleType (lower and upper bounds). */
class FlexibleTypeNode(@JvmField val lowerBound: SimpleTypeNode, @JvmField val upperBound: SimpleTypeNode) : TypeNode() {
    override val annotations: AnnotationSet? get() = lowerBound.annotations
    override fun arguments() = lowerBound.arguments()
    override fun attributes() = lowerBound.attributes()
    override fun unwrap(): TypeNode = this
}

/** kotlin-reflect's ErrorType. */
class ErrorLikeType(
    @JvmField val typeConstructor: Any?,
    @JvmField val scope: Any?,
    @JvmField val errorKind: Any?,
    arguments: List<Any?>,
    @JvmField val markedNullable: Boolean,
    @JvmField val details: Array<String>,
) : SimpleTypeNode(typeConstructor, arguments, markedNullable, TypeAttributes(null))

/** kotlin-reflect's KotlinTypeFactory. */
object TypeFactory {
    @JvmStatic fun simpleType(attributes: TypeAttributes, ctor: Any?, arguments: List<Any?>, nullable: Boolean) =
        SimpleTypeNode(ctor, arguments, nullable, attributes)

    @JvmStatic fun flexibleType(lower: SimpleTypeNode, upper: SimpleTypeNode): TypeNode =
        if (lower === upper) lower else FlexibleTypeNode(lower, upper)
}

object TypeAttributeSupport {
    @JvmStatic fun fromAnnotations(attributes: TypeAttributes, annotations: AnnotationSet?) = TypeAttributes(annotations)
}

object TypeErrors {
    @JvmStatic fun fail(type: Any?, message: String): Nothing = throw IllegalStateException(message + type)
}

/** A reflected type with a variance (kotlin.reflect.KTypeProjection's shape). */
class TypeArgument(@JvmField val type: TypeRef, @JvmField val variance: ArgumentVariance)

typealias ArgumentVariance = kotlin.reflect.KVariance
/** kotlin.reflect.KParameter.Kind (its order). */
enum class ParameterKind { INSTANCE, CONTEXT, EXTENSION_RECEIVER, VALUE }

/** kotlin-reflect's KPropertyImpl as CoreUtils reads its delegate: parameters, signature, name. */
interface ReflectProperty {
    val parameters: List<Any?>
    val signature: String
    val name: String
}

interface ReflectParameter {
    fun parameterKind(): ParameterKind
}

/** The receiver of an unbound callable reference. */
object ReceiverSentinel {
    @JvmField val NONE: Any? = kotlin.jvm.internal.CallableReference.NO_RECEIVER
}

/** Bound-receiver queries of a reflected callable. */
object ReflectSupport {
    @JvmStatic fun isBound(property: Any): Boolean = boundReceiver(property) !== kotlin.jvm.internal.CallableReference.NO_RECEIVER
    @JvmStatic fun boundReceiver(property: Any): Any? = (property as? kotlin.jvm.internal.CallableReference)?.boundReceiver
        ?: kotlin.jvm.internal.CallableReference.NO_RECEIVER
    @JvmStatic fun isInClass(callable: Any): Boolean = (callable as? CallableImpl)?.container() is ClassContainer
}

/** The default value of a JVM type (for a delegate method's unused parameter). */
object DefaultValues {
    @JvmStatic fun of(type: Class<*>): Any? = when (type) {
        java.lang.Boolean.TYPE -> false
        java.lang.Character.TYPE -> 0.toChar()
        java.lang.Byte.TYPE -> 0.toByte()
        java.lang.Short.TYPE -> 0.toShort()
        java.lang.Integer.TYPE -> 0
        java.lang.Float.TYPE -> 0f
        java.lang.Long.TYPE -> 0L
        java.lang.Double.TYPE -> 0.0
        else -> null
    }
}

/** kotlin-reflect's IllegalPropertyDelegateAccessException. */
class DelegateAccessException(message: String, cause: Throwable) : Exception(message, cause)

/** A declaration container of a callable (a class or a package). */
object DeclarationContainer {
    /** JVM signature forms a callable may have: a field, a getter or a method. */
    @JvmField val SIGNATURE_PATTERN = Regex("<v#\\d+>|[^<>]+\\(.*\\).+")
}

/** kotlinx-metadata value nodes of an annotation argument. */
sealed class ValueNode

class SignedValueNode(@JvmField val value: Long) : ValueNode()

class UnsignedValueNode(@JvmField val value: Long) : ValueNode()

class RangeValueNode(@JvmField val first: Long, @JvmField val last: Long) : ValueNode()

class CodedValueNode(@JvmField val code: Int) : ValueNode()

/** kotlin-reflect's KCallableImpl as CoreUtils builds its parameters. */
interface CallableImpl {
    val name: String
    fun container(): Any?
}

interface ClassContainer {
    fun isCompanion(): Boolean
}

interface KotlinClassRef

interface PropertyImpl : CallableImpl

interface ReceiverType

interface TypeMapper

/** A declared parameter (index, name) and its type. */
class ParameterSpec(@JvmField val index: Int, @JvmField val name: String) {
    @JvmField var type: Any? = null
}

class InstanceParameter(@JvmField val callable: CallableImpl, @JvmField val type: KClass<*>)

class CallableParameter(@JvmField val callable: CallableImpl, @JvmField val spec: ParameterSpec, @JvmField val index: Int, @JvmField val kind: ParameterKind, @JvmField val mapper: TypeMapper)

/** The parameters of a callable. */
class ParamListBuilder(@JvmField val parameters: List<Any?>)

object SharedBuilders {
    class ListBuilder {
        private val items = mutableListOf<Any?>()
        fun add(item: Any?) { items.add(item) }
        fun count() = items.size
        fun list(): List<Any?> = items
    }

    @JvmStatic fun newListBuilder() = ListBuilder()

    /** CompositionLocalProvider of the bindings around a content lambda (the locals are not provided here). */
    @JvmStatic fun provideLocals(bindings: Array<LocalBinding?>, content: Any, composer: UiComposer, changed: Int) {
        (content as Function2<Any?, Any?, Any?>).invoke(composer, changed)
    }
    @JvmStatic fun buildList(builder: ListBuilder) = ParamListBuilder(builder.list())
}

object JvmClasses {
    @JvmStatic fun javaClassOf(type: Any): Class<*> = if (type is KClass<*>) type.java else type.javaClass
}

/** kotlin-reflect's SpecialNames (RECEIVER = "<this>"). */
object SpecialNames {
    @JvmField val RECEIVER = SpecialName("<this>")

    class SpecialName(private val text: String) {
        fun asString() = text
    }
}

/** kotlin-reflect's ReflectionFactory (kotlinClass). */
object ReflectionBridge {
    @JvmField val FACTORY = Factory()

    class Factory {
        fun kotlinClass(type: Class<*>): KClass<*> = kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(type)
    }
}

object Messages {
    @JvmStatic fun appendClassName(factory: ReflectionBridge.Factory, type: Class<*>, builder: StringBuilder): String =
        builder.append(factory.kotlinClass(type)).toString()
}

/** A shrunk lambda pool (kinds) that also holds kotlinx.serialization's failure (fail). */
class SharedBlock(@JvmField val kind: Byte) {
    companion object {
        @JvmStatic fun fail(message: String): Nothing = throw IllegalArgumentException(message)
    }
}

/** kotlin-reflect's class and type-parameter views (type parameters, their constructors and default types). */
interface ClassLike {
    fun typeParameters(): List<Any?>
}

interface TypeParameterLike {
    fun typeConstructor(): Any?
    fun defaultType(): Any?
}

class Projection(@JvmField val type: Any?)

class ParameterSubstitution(@JvmField val map: Map<Any?, Any?>, @JvmField val kind: Byte)

object CollectionSizes {
    @JvmStatic fun sizeOr(items: Iterable<*>, default: Int) = if (items is Collection<*>) items.size else default
    @JvmStatic fun sizeOrDefault(items: Iterable<*>, default: Int) = sizeOr(items, default)
}

object MapOps {
    @JvmStatic fun <K, V> toMap(pairs: Iterable<Pair<K, V>>): Map<K, V> = pairs.toMap()
}

object ListOps {
    @JvmStatic fun <A, B> zip(first: Iterable<A>, second: Iterable<B>): List<Pair<A, B>> = first.zip(second)
    /** The first picked group (FriendActionTask case 3). */
    @JvmStatic fun firstOf(list: List<*>): GroupTarget = list.first() as GroupTarget
}

typealias JsonInputDecoder = kotlinx.serialization.json.JsonDecoder
typealias JsonOutputEncoder = kotlinx.serialization.json.JsonEncoder
