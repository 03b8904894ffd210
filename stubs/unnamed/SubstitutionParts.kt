package unnamed

import kotlin.reflect.KClassifier
import kotlin.reflect.KTypeParameter

// kotlin-reflect's type substitution under the names ConditionalWrapper (its capturing wrapper) uses, on the tree's
// kotlin-reflect type model (TypeRef is a KType there, Projection a type alone).

/**
 * kotlin-reflect's TypeSubstitution: [accept] is its get(key); the others have its defaults (filterAnnotations,
 * isEmpty, prepareTopLevelType, approximateCapturedTypes, approximateContravariantCapturedTypes).
 */
abstract class Substitution {
    abstract fun accept(type: TypeRef): Projection?
    open fun transform(annotations: AnnotationSet) = annotations
    open fun isEmpty() = false
    open fun apply(type: TypeRef, variance: VarianceKind) = type
    open fun isPure() = false
    open fun isNothing() = false
}

/** A type's constructor: its descriptor is the KType's classifier. */
class TypeConstructorView(private val classifier: KClassifier?) : TypeCtorRef {
    fun getDescriptor() = classifier
}

object CaptureHelper {
    /**
     * createCapturedIfNeeded: the tree's Projection holds a type alone (TypeProjectionImpl(type), an invariant
     * projection), and an invariant projection is handed back as it is.
     */
    @JvmStatic fun captureIfNeeded(projection: Projection, typeParameter: KTypeParameter?) = projection
}
