package unnamed

// kotlin-reflect's NewCapturedType parts as CapturedTypeImpl extends and reads them, under its names,
// on the tree's old-descriptor type model (kotlin-reflect's own classes take its real types). Only the
// members CapturedTypeImpl uses or overrides; its member scope is kotlin-reflect's real error scope.

/** kotlin-reflect's CapturedTypeMarker. */
interface TypeRefinement

/** A type's member scope. */
interface MemberScope

/** kotlin-reflect's error scope (the real one, [real]). */
class ErrorMemberScope(@JvmField val real: kotlin.reflect.jvm.internal.impl.types.error.ErrorScope) : MemberScope

/** kotlin-reflect's ErrorScopeKind, as far as CapturedTypeImpl names it. */
object ScopeKind {
    @JvmField val CAPTURED_TYPE_SCOPE = kotlin.reflect.jvm.internal.impl.types.error.ErrorScopeKind.CAPTURED_TYPE_SCOPE
}

/** kotlin-reflect's ErrorUtils.createErrorScope. */
object ErrorScopes {
    @JvmStatic fun create(kind: kotlin.reflect.jvm.internal.impl.types.error.ErrorScopeKind, throwing: Boolean, vararg args: String): MemberScope =
        ErrorMemberScope(kotlin.reflect.jvm.internal.impl.types.error.ErrorUtils.createErrorScope(kind, throwing, *args))
}

/** A type constructor, as CapturedTypeImpl's getConstructor returns it. */
interface CallableDescriptor

/** The projection a captured type is made from. */
interface CapturedProjection

/** kotlin-reflect's TypeProjection, refined along with a captured type's constructor. */
interface SubstitutedProjection {
    fun substitute(refiner: TypeSubstitutor): SubstitutedProjection
}

/** The refined constructor's supertypes computation (a merged lambda, kind 21, whose body is not in the tree). */
class SubstitutionWrapper(@JvmField val kind: Byte, @JvmField val constructor: CapturedConstructor, @JvmField val refiner: TypeSubstitutor, @JvmField val flag: Boolean)

/** kotlin-reflect's NewCapturedTypeConstructor: its projection, supertypes computation, parent and type parameter. */
class CapturedConstructor(
    @JvmField val projection: SubstitutedProjection,
    @JvmField val original: SubstitutionWrapper?,
    @JvmField val parent: CapturedConstructor?,
    @JvmField val typeParameter: Any?,
) : CallableDescriptor

/** kotlin-reflect's SimpleType, as CapturedTypeImpl overrides it. */
abstract class SimpleTypeBase : KotlinType {
    abstract fun getMemberScope(): MemberScope
    abstract fun getParameters(): List<*>
    abstract fun getAttributes(): TypeAttributes
    abstract fun getConstructor(): CallableDescriptor
    abstract fun isMarkedNullable(): Boolean
    abstract fun makeNullableAsSpecified(nullable: Boolean): KotlinType
    abstract override fun substituteType(refiner: TypeSubstitutor): KotlinType
    abstract fun replaceTypeAttributes(attributes: TypeAttributes): KotlinType
    abstract fun makeNullable(nullable: Boolean): SimpleTypeBase
    abstract fun replaceAttributes(attributes: TypeAttributes): SimpleTypeBase
    abstract fun substitute(refiner: TypeSubstitutor): SimpleTypeBase
}
