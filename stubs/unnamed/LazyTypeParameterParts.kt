package unnamed

import kotlin.reflect.jvm.internal.impl.descriptors.DeclarationDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.annotations.AnnotationDescriptor
import kotlin.reflect.jvm.internal.impl.metadata.ProtoBuf
import kotlin.reflect.jvm.internal.impl.metadata.deserialization.NameResolver
import kotlin.reflect.jvm.internal.impl.metadata.deserialization.TypeTable
import kotlin.reflect.jvm.internal.impl.resolve.descriptorUtil.DescriptorUtilsKt
import kotlin.reflect.jvm.internal.impl.serialization.deserialization.AnnotationLoader
import kotlin.reflect.jvm.internal.impl.serialization.deserialization.TypeDeserializer
import kotlin.reflect.jvm.internal.impl.storage.StorageManager
import kotlin.reflect.jvm.internal.impl.types.Variance

// kotlin-reflect's deserialized type parameter (LazyTypeParameter) reads its context and proto as fields: these hold
// the real kotlin-reflect objects under the code's names and hand on to them.

/** DeserializationContext: components, name resolver, containing declaration, type table, type deserializer. */
class wu(@JvmField val a: pi1, @JvmField val b: pg4, @JvmField val c: l61?, @JvmField val d: bb4, @JvmField val h: is0)

/** DeserializationComponents: the storage manager and the annotation loader. */
class pi1(@JvmField val a: pt3?, @JvmField val annotationLoader: AnnotationLoader<AnnotationDescriptor>)

class pt3(@JvmField val real: StorageManager)
class l61(@JvmField val real: DeclarationDescriptor)
class pg4(@JvmField val real: NameResolver)
class bb4(@JvmField val real: TypeTable)
class nc5(@JvmField val real: ProtoBuf.Type)

/** ProtoBuf.TypeParameter: its name index, reified flag and variance. */
class sc5(@JvmField val real: ProtoBuf.TypeParameter) {
    @JvmField val u = real.name
    @JvmField val v = real.reified
    @JvmField val w = rc5.entries[real.variance.ordinal]
}

/** ProtoBuf.TypeParameter.Variance. */
enum class rc5 { IN, OUT, INV }

/** kotlin-reflect's Variance. */
enum class aa7(@JvmField val real: Variance) { IN_VARIANCE(Variance.IN_VARIANCE), OUT_VARIANCE(Variance.OUT_VARIANCE), INVARIANT(Variance.INVARIANT) }

/** TypeDeserializer: [E] is its type(proto). */
class is0(@JvmField val real: TypeDeserializer) {
    fun E(type: nc5) = real.type(type.real)
}

/** Annotations (qi1, DeserializedAnnotations computed when first read, is one). */
interface bk : kotlin.reflect.jvm.internal.impl.descriptors.annotations.Annotations

/** A merged lambda; kind 18 loads a deserialized type parameter's annotations. */
class i3(private val owner: Any, private val kind: Byte) : Function0<List<AnnotationDescriptor>> {
    override fun invoke(): List<AnnotationDescriptor> {
        val parameter = owner as LazyTypeParameter
        return parameter.context.a.annotationLoader.loadTypeParameterAnnotations(parameter.typeParameter.real, parameter.context.b.real)
    }
}

/** The built-ins of a descriptor's module ([e]); [BuiltInsView.n] is their default bound. */
object mi1 {
    @JvmStatic fun e(descriptor: DeclarationDescriptor) = BuiltInsView(DescriptorUtilsKt.getBuiltIns(descriptor))
}
class BuiltInsView(@JvmField val real: kotlin.reflect.jvm.internal.impl.builtins.KotlinBuiltIns) {
    fun n() = real.defaultBound
}
