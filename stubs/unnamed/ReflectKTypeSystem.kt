/*
 * Unlike kotlin-reflect's checker, the descriptor, type-parameter and substitution helpers below
 * compute nothing and answer with fixed results.
 */
package unnamed

import kotlin.reflect.KClass
import kotlin.reflect.KClassifier
import kotlin.reflect.KType
import kotlin.reflect.KTypeProjection

// kotlin-reflect's KType type checker (the type-system context of its new KType implementation),
// which R8 merged into MultiKindPolicy, under the names MultiKindPolicy uses. KTypes and their
// projections are kotlin.reflect's own; the checker's own type classes are small KType classes
// here. The app never runs this role.

interface TypeCtorRef

interface CapturedCtorRef : TypeCtorRef

interface SimpleTypeRef : TypeRef

interface FlexibleTypeRef : TypeRef

interface StableTypeRef : SimpleTypeRef

interface NotNullTypeRef : SimpleTypeRef

interface CapturedTypeRef : StableTypeRef

interface TypeArgumentRef

interface TypeParameterRef

interface ArgumentHolder

interface TypeVariableRef

interface VariableOwner

interface ClassDescriptorRef {
    val name: String
}

interface MemberDescriptorRef

enum class VarianceKind { INV, IN, OUT }

enum class CaptureMode { FOR_SUBTYPING, FOR_INCORPORATION, FROM_EXPRESSION }

typealias ReflectType = KType
typealias ArgProjection = KTypeProjection
typealias ProjectionVariance = kotlin.reflect.KVariance
typealias ArgumentList = kotlin.reflect.jvm.internal.impl.types.model.ArgumentList
typealias ReadOnlyList<T> = List<T>

fun KType.typeArguments(): List<KTypeProjection> = arguments
fun KType.isMarkedNullable(): Boolean = isMarkedNullable
fun KType.classifierRef(): KClassifier? = classifier

/** A KType of the checker (kotlin-reflect's AbstractKType). */
abstract class BaseReflectType : KType, SimpleTypeRef, FlexibleTypeRef, StableTypeRef, NotNullTypeRef, ArgumentHolder {
    override val annotations: List<Annotation> get() = emptyList()

    open fun isNothingType(): Boolean = classifier == Nothing::class
    open fun mappedClassifier(): KClassifier? = null
    open fun markedDefinitelyNotNull(): Boolean = false
    open fun abbreviation(): KType? = null
    open fun upperBound(): SimpleTypeRef? = null
    open fun lowerBound(): SimpleTypeRef? = null
    abstract fun withNullability(nullable: Boolean): SimpleTypeRef
}

/** kotlin-reflect's SimpleKType. */
class ReflectTypeImpl(
    private val classifierRef: Any?,
    override val arguments: List<KTypeProjection>,
    override val isMarkedNullable: Boolean,
    override val annotations: List<Annotation>,
    private val abbreviation: KType?,
    val isDefinitelyNotNull: Boolean,
    val isNothing: Boolean,
    val isSuspend: Boolean,
    private val mapped: KClassifier?,
    val extra: Any?,
) : BaseReflectType() {
    override val classifier: KClassifier? get() = classifierRef as? KClassifier
    override fun abbreviation() = abbreviation
    override fun mappedClassifier() = mapped
    override fun withNullability(nullable: Boolean): SimpleTypeRef =
        ReflectTypeImpl(classifierRef, arguments, nullable, annotations, abbreviation, isDefinitelyNotNull, isNothing, isSuspend, mapped, extra)
}

/** kotlin-reflect's CapturedKTypeConstructor (its projection and supertypes). */
class CapturedTypeCtor(@JvmField val projection: KTypeProjection) : CapturedCtorRef {
    @JvmField var supertypes: List<KType> = emptyList()
}

/** kotlin-reflect's CapturedKType. */
class CapturedType(@JvmField val lowerType: KType?, @JvmField val capturedCtor: CapturedTypeCtor, override val isMarkedNullable: Boolean) :
    BaseReflectType(), CapturedTypeRef {
    override val classifier: KClassifier? get() = null
    override val arguments: List<KTypeProjection> get() = emptyList()
    override fun withNullability(nullable: Boolean): SimpleTypeRef = CapturedType(lowerType, capturedCtor, nullable)
}

/** A class or type parameter as a type constructor. */
interface ClassifierCtor : TypeCtorRef {
    fun supertypeList(): List<KType>
}

/** kotlin-reflect's KClass as a type constructor (jClass, metadata, kind). */
interface ReflectClass : ClassifierCtor {
    val jClass: Class<*>
    fun metadata(): Any?
    fun classKind(): ClassKindRef
    /** KClassImpl's lazily made data (its members). */
    val data: LazyData
}

/** kotlin-reflect's KTypeParameter as a type constructor. */
interface TypeParamRef : ClassifierCtor, TypeParameterRef {
    val upperBounds: List<KType>
    fun variance(): kotlin.reflect.KVariance
}

abstract class TypeParamImpl : TypeParamRef

/** Nothing's type constructor. */
object NothingCtor : TypeCtorRef {
    val INSTANCE get() = this
}

/** The classifier of an error type. */
interface ErrorClassifier : KClassifier

/** A type that carries a descriptor. */
interface DescribedType {
    val descriptor: Any?
}

object DescriptorChecks {
    /**
     * Returns false for every descriptor, where kotlin-reflect's check is true for error types.
     */
    @JvmStatic fun isError(descriptor: Any?): Boolean = false
    @JvmStatic fun throwNull(argument: Int): Nothing = throw IllegalArgumentException("Argument $argument must not be null")
    @JvmStatic fun hasAnnotation(declaration: DeclarationDescriptor, kind: DescriptorKind) = declaration.kind == kind
}

/** A type argument of the checker (its projection). */
class ArgumentWrapper(@JvmField val projection: KTypeProjection) : TypeArgumentRef

/** The type parameters of a classifier. */
object TypeParams {
    /**
     * Always empty, whereas kotlin-reflect lists the type parameters the classifier declares.
     */
    @JvmStatic fun of(ctor: ClassifierCtor): List<TypeParameterRef> = emptyList()
}

/** kotlin-reflect's KTypeSubstitutor (parameters to projections). */
class ArgSubstitution(private val map: Map<*, KTypeProjection>, private val approximate: Boolean) {
    /**
     * Ignores the map and the approximate flag and wraps type unchanged with the given variance,
     * where kotlin-reflect's substitutor replaces type parameters inside the type by their mapped
     * projections; for example, List<T> with T mapped to String stays List<T> here.
     */
    fun substitute(type: KType, variance: kotlin.reflect.KVariance): KTypeProjection = KTypeProjection(variance, type)

    companion object {
        // Always builds an empty map, so no parameter has a replacement even apart from substitute
        // ignoring the map.
        @JvmStatic fun create(approximate: Boolean) = ArgSubstitution(emptyMap<Any, KTypeProjection>(), approximate)
    }
}

/** The substitution that a simple type's arguments give. */
object Substitutions {
    /**
     * Ignores type: the substitution stays empty instead of pairing the type's classifier
     * parameters with its arguments as kotlin-reflect does.
     */
    @JvmStatic fun fromType(type: KType): ArgSubstitution = ArgSubstitution.create(false)
}

/** A type substitutor of the checker; also holds the checker's timeout helper. */
open class SubstitutorBase {
    companion object {
        /** kotlinx.coroutines' withTimeout. */
        suspend fun <T> timeout(timeMillis: Long, block: suspend kotlinx.coroutines.CoroutineScope.() -> T): T =
            kotlinx.coroutines.withTimeout(timeMillis, block)

        /** material3's motion spec of a token (not animated here). */
        @JvmStatic fun effectSpec(token: MotionToken, composer: ComposerRef): Any? = null
    }
}

class ReflectSubstitutor(@JvmField val substitution: ArgSubstitution) : SubstitutorBase()

enum class ClassModality { FINAL, OPEN, ABSTRACT, SEALED }

enum class ClassKindRef { CLASS, INTERFACE, ENUM_CLASS, ENUM_ENTRY, ANNOTATION_CLASS, OBJECT }

/** kotlinx-metadata's class flags (properties[7] = modality) and their reader (none: no modality is read). */
object MetadataProps {
    @JvmField val properties = arrayOfNulls<Any>(8)

    @JvmField val flagReader = FlagReader()

    class FlagReader {
        fun read(property: Any?, metadata: Any?): Any? = null
    }
}

object ClassChecks {
    @JvmStatic fun isSealed(type: Class<*>): Boolean? = type.isSealed
}

/** kotlin.jvm.internal.Reflection under the names the checker uses. */
object Reflect {
    @JvmField val factory = Factory()

    class Factory {
        fun classOf(type: Class<*>): KClass<*> = kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(type)
    }

    @JvmStatic fun typeOf(type: Class<*>): KType = kotlin.jvm.internal.Reflection.typeOf(type)

    @JvmStatic fun typeOf(type: Class<*>, argument: KTypeProjection): KType = kotlin.jvm.internal.Reflection.typeOf(type, argument)
}

/** kotlin.jvm.JvmClassMappingKt and stdlib readers under the names the code uses. */
object JvmBridge {
    @JvmStatic fun javaClassOf(type: Any): Class<*> = if (type is KClass<*>) type.java else (type as ReflectClass).jClass

    @JvmStatic fun readAll(reader: java.io.Reader): String = reader.readText()
}

class ReflectionUnsupportedError(message: String) : UnsupportedOperationException(message)

/** kotlin-reflect's type-system context (the checker's member set, as MultiKindPolicy implements it). */
interface InferenceTypeContext {
    fun isDenotable(ctor: TypeCtorRef): Boolean
    fun definitelyNotNullOf(type: TypeRef): TypeRef
    fun typeConstructor(type: SimpleTypeRef): TypeCtorRef
    fun captureStatus(type: CapturedTypeRef): CaptureMode
    fun isError(type: TypeRef): Boolean
    fun hasFlexibleNullability(type: TypeRef): Boolean
    fun isDefinitelyNotNullType(type: TypeRef): Boolean
    fun isDefinitelyNotNull(type: SimpleTypeRef): Boolean
    fun isStub(type: SimpleTypeRef): Boolean
    fun substitutorFor(type: SimpleTypeRef): SubstitutorBase
    fun integerLiteralSupertypes(type: SimpleTypeRef): Collection<*>
    fun makeNullable(type: TypeRef): TypeRef
    fun checkNonNull(type: SimpleTypeRef)
    fun parameterCount(ctor: TypeCtorRef): Int
    fun upperBoundOrSelf(type: TypeRef): SimpleTypeRef
    fun asCaptured(type: StableTypeRef): CapturedTypeRef?
    fun intersect(types: ArrayList<*>): TypeRef
    fun asTypeArgument(type: TypeRef): TypeArgumentRef
    fun projectionOf(ctor: CapturedCtorRef): TypeArgumentRef
    fun isIdentical(first: SimpleTypeRef, second: SimpleTypeRef): Boolean
    fun hasRecursiveBound(param: TypeParameterRef, ctor: TypeCtorRef): Boolean
    fun parameterAt(ctor: TypeCtorRef, index: Int): TypeParameterRef
    fun sameConstructor(first: TypeCtorRef, second: TypeCtorRef): Boolean
    fun hasCapturedType(type: SimpleTypeRef): Boolean
    fun notNullableOf(type: SimpleTypeRef): SimpleTypeRef
    fun isStubForInference(type: TypeRef): Boolean
    fun upperBound(type: FlexibleTypeRef): SimpleTypeRef
    fun lowerBound(type: FlexibleTypeRef): SimpleTypeRef
    fun onSimpleType(type: SimpleTypeRef)
    fun asFlexible(type: TypeRef): FlexibleTypeRef?
    fun argumentCount(type: TypeRef): Int
    fun constructorOf(type: TypeRef): TypeCtorRef
    fun isProjectionNotNull(type: CapturedTypeRef): Boolean
    fun isInlineClass(ctor: TypeCtorRef): Boolean
    fun isStar(argument: TypeArgumentRef): Boolean
    fun listSize(list: ArgumentHolder): Int
    fun captureArguments(type: SimpleTypeRef): SimpleTypeRef?
    fun varianceOf(argument: TypeArgumentRef): VarianceKind?
    fun asSimpleType(type: TypeRef): SimpleTypeRef?
    fun checkNonNullType(type: TypeRef)
    fun asCapturedSimple(type: SimpleTypeRef): CapturedTypeRef?
    fun argumentType(argument: TypeArgumentRef): TypeRef
    fun isAnyConstructor(ctor: TypeCtorRef): Boolean
    fun isInnerCtor(ctor: TypeCtorRef): Boolean
    fun isOldCaptured(type: CapturedTypeRef): Boolean
    fun capturedConstructor(type: CapturedTypeRef): CapturedCtorRef
    fun isNothingConstructor(ctor: TypeCtorRef): Boolean
    fun isClassConstructor(ctor: TypeCtorRef): Boolean
    fun isNothing(type: SimpleTypeRef): Boolean
    fun argumentFromList(list: ArgumentHolder, index: Int): TypeArgumentRef?
    fun isClassType(type: SimpleTypeRef): Boolean
    fun isFinalClassConstructor(ctor: TypeCtorRef): Boolean
    fun argumentAt(type: TypeRef, index: Int): TypeArgumentRef
    fun argumentOrNull(type: SimpleTypeRef, index: Int): TypeArgumentRef?
    fun hasDifferentBoundConstructors(type: TypeRef): Boolean
    fun parameterVariance(param: TypeParameterRef): VarianceKind?
    fun isMarkedNullable(type: TypeRef): Boolean
    fun lowerBoundOrSelf(type: TypeRef): SimpleTypeRef
    fun recordConstructor(type: SimpleTypeRef, ctor: TypeCtorRef)
    fun loweredType(type: CapturedTypeRef): TypeRef?
    fun argumentsOf(type: SimpleTypeRef): ArgumentHolder
    fun supertypesOf(ctor: TypeCtorRef): Collection<TypeRef>
}

interface TypeMarkerContext

interface TypeVariableSource {
    fun typeVariableOf(owner: VariableOwner): TypeVariableRef?
}

interface ReflectErrorReporter {
    fun reportIncompleteHierarchy(descriptor: ClassDescriptorRef, unresolved: ArrayList<*>)
    fun reportCannotInferVisibility(descriptor: MemberDescriptorRef)
}
