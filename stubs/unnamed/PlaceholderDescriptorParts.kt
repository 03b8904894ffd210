package unnamed

import kotlin.reflect.KClassifier
import kotlin.reflect.KType
import kotlin.reflect.KTypeProjection

// PlaceholderDescriptor's roles (kotlin-reflect, a guess: the tree names its library nowhere): the callable
// descriptor's members that it overrides, its owner, the type arguments its return type is built from (a
// classifier and its projections, made into a KType by kotlin-reflect's createType) and that type.

/** A callable descriptor's members, as PlaceholderDescriptor overrides them. */
abstract class BaseDescriptor {
    abstract fun getName(): String?
    abstract fun getOwner(): OwnerRef
    abstract fun isSuspend(): Boolean
    abstract fun isInline(): Boolean
    abstract fun getAnnotations(): List<*>
    abstract fun isVarargs(): Boolean
    abstract fun getReturnType(): TypeInfo
    abstract fun getArity(): Int
    abstract fun getVisibility(): Visibility
}

/** The descriptor's container. */
interface OwnerRef

/** A callable's return type (TypeRef is one). */
interface TypeInfo

/** A classifier and the projections it is applied to. */
class TypeArguments(@JvmField val classifier: KClassifier, @JvmField val arguments: List<KTypeProjection>)

/** A TypeRef over a real KType (ComposeVideoHelpers.buildTypeFromArguments). */
class BuiltType(@JvmField val type: KType) : TypeRef {
    override fun getConstructor() = TypeConstructorView(type.classifier)
}
