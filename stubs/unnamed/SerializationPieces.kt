@file:OptIn(kotlinx.serialization.SealedSerializationApi::class, kotlinx.serialization.ExperimentalSerializationApi::class)

package unnamed

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.SerialKind
import kotlinx.serialization.descriptors.PrimitiveKind as RealPrimitiveKind

// kotlinx.serialization's built-in descriptors under the names the code builds them by; they
// hand on to the real descriptors and kinds.

/** PrimitiveKind's kinds as Java fields. */
object PrimitiveKind {
    @JvmField val INT: RealPrimitiveKind = RealPrimitiveKind.INT
}

/** A primitive descriptor of a built-in name (kotlinx's PrimitiveSerialDescriptor). */
class PrimitiveDescriptor(override val serialName: String, override val kind: RealPrimitiveKind) : SerialDescriptor {
    override val elementsCount: Int get() = 0

    override fun getElementName(index: Int): String = noElements()
    override fun getElementIndex(name: String): Int = noElements()
    override fun isElementOptional(index: Int): Boolean = noElements()
    override fun getElementDescriptor(index: Int): SerialDescriptor = noElements()
    override fun getElementAnnotations(index: Int): List<Annotation> = noElements()

    override fun toString() = "PrimitiveDescriptor($serialName)"

    private fun noElements(): Nothing = throw IllegalStateException("Primitive descriptor $serialName does not have elements")
}

/** kotlin.Nothing's descriptor: the real one. */
object NothingDescriptor : SerialDescriptor by kotlinx.serialization.builtins.NothingSerializer().descriptor

/** kotlin.Short's serializer: the real one (UShortSerializer's underlying kind). */
object ShortKind : KSerializer<Short> by Short.serializer()

/** An inline class's descriptor over one primitive (kotlinx's InlinePrimitiveDescriptor). */
class InlineDescriptor(override val serialName: String, private val primitive: KSerializer<*>) : SerialDescriptor {
    override val kind: SerialKind get() = kotlinx.serialization.descriptors.StructureKind.CLASS
    override val isInline: Boolean get() = true
    override val elementsCount: Int get() = 1

    override fun getElementName(index: Int): String = index.toString()
    override fun getElementIndex(name: String): Int = name.toIntOrNull() ?: kotlinx.serialization.encoding.CompositeDecoder.UNKNOWN_NAME
    override fun isElementOptional(index: Int): Boolean = false
    override fun getElementDescriptor(index: Int): SerialDescriptor = primitive.descriptor
    override fun getElementAnnotations(index: Int): List<Annotation> = emptyList()

    override fun equals(other: Any?) = other is InlineDescriptor && other.serialName == serialName && other.primitive.descriptor == primitive.descriptor
    override fun hashCode() = serialName.hashCode() * 31 + primitive.descriptor.hashCode()
}

/** kotlin.UShort's boxed value (its raw bits). */
class UShortValue(@JvmField val data: Short) {
    override fun equals(other: Any?) = other is UShortValue && other.data == data
    override fun hashCode() = data.toInt()
    override fun toString() = data.toUShort().toString()
}

/** kotlinx's ClassSerialDescriptorBuilder as the code's builder lambdas take it; element hands on to the real one. */
class ClassDescriptorBuilder(@JvmField val real: kotlinx.serialization.descriptors.ClassSerialDescriptorBuilder) {
    companion object {
        /** element(name, descriptor) with the annotations and optionality at their defaults. */
        @JvmStatic fun element(builder: ClassDescriptorBuilder, name: String, descriptor: SerialDescriptor, defaults: Int) =
            builder.real.element(name, descriptor)
    }
}

/** kotlinx's String serializer under the name StringSerializer. */
object StringSerializer : KSerializer<String> by String.serializer()

/** kotlinx's ArrayListSerializer under the name CollectionSerializer (JsonClaimsReader's): it is [GeneratedSerializer]. */
@Suppress("UNCHECKED_CAST")
class CollectionSerializer(element: KSerializer<*>, kind: Byte) : GeneratedSerializer(element as KSerializer<Any?>, kind)

/** kotlinx's JsonElement.jsonObject: the element as an object, else an IllegalArgumentException. */
object JsonHelpers {
    @JvmStatic fun requireObject(element: kotlinx.serialization.json.JsonElement) = element.jsonObject
}
