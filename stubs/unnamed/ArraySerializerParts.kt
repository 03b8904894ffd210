@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(kotlinx.serialization.SealedSerializationApi::class, kotlinx.serialization.ExperimentalSerializationApi::class)

package unnamed

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.CompositeEncoder
import kotlinx.serialization.encoding.Decoder

// kotlinx.serialization's primitive array serializers' internal parts (PrimitiveBooleanArraySerializer,
// IntArraySerializer), under the names the code gives them.

/** kotlinx's PrimitiveArrayDescriptor: the list-like descriptor of an array of [element]s. */
class ArrayDescriptor(element: SerialDescriptor) : SerialDescriptor by kotlinx.serialization.internal.PrimitiveArrayDescriptor(element)

/** kotlinx's PrimitiveArrayBuilder: a growing array holding [position] elements. */
abstract class ArrayBuilder {
    @JvmField var position = 0

    abstract fun ensureCapacity(requiredCapacity: Int)

    /** The elements so far, as an array of their size. */
    abstract fun build(): Any
}

/** kotlinx's IntArrayBuilder. */
class IntArrayBuilder : ArrayBuilder() {
    @JvmField var buffer = IntArray(0)

    override fun ensureCapacity(requiredCapacity: Int) {
        if (buffer.size < requiredCapacity) buffer = buffer.copyOf(maxOf(requiredCapacity, buffer.size * 2))
    }

    override fun build(): Any = buffer.copyOf(position)
}

object ArrayUtils {
    /** Room for one more element. */
    @JvmStatic fun checkCapacity(builder: ArrayBuilder) = builder.ensureCapacity(builder.position + 1)
}

/** kotlinx's CompositeDecoder as the array serializers read elements from it. */
class ElementDecoder(@JvmField val real: CompositeDecoder) {
    fun decodeIntElement(descriptor: SerialDescriptor, index: Int) = real.decodeIntElement(descriptor, index)
}

/** kotlinx's CompositeEncoder as the array serializers write elements to it (IntArraySerializer names the index first). */
class StructureEncoder(@JvmField val real: CompositeEncoder) {
    fun encodeBooleanElement(descriptor: SerialDescriptor, index: Int, value: Boolean) = real.encodeBooleanElement(descriptor, index, value)
    fun encodeIntElement(index: Int, value: Int, descriptor: SerialDescriptor) = real.encodeIntElement(descriptor, index, value)
    fun endStructure(descriptor: SerialDescriptor) = real.endStructure(descriptor)
}

/**
 * kotlinx's AbstractCollectionSerializer under the primitive array serializers: [readCollection] fills a
 * builder element by element, in order or by index, and returns its array.
 */
abstract class ArraySerializerBase(@JvmField val elementSerializer: KSerializer<*>) : KSerializer<Any?> {
    abstract fun builder(): Any?
    abstract fun collectionIterator(collection: Any?): Iterator<*>
    abstract fun collectionSize(collection: Any?): Int
    abstract fun toBuilder(collection: Any?): Any?
    abstract fun readElement(decoder: ElementDecoder, index: Int, builder: Any?)

    fun readCollection(decoder: Decoder): Any? {
        val builder = builder() as ArrayBuilder
        val start = builder.position
        val composite = decoder.beginStructure(descriptor)
        val elements = ElementDecoder(composite)
        if (composite.decodeSequentially()) {
            val size = composite.decodeCollectionSize(descriptor)
            builder.ensureCapacity(start + size)
            for (index in 0 until size) readElement(elements, start + index, builder)
        } else {
            while (true) {
                val index = composite.decodeElementIndex(descriptor)
                if (index == CompositeDecoder.DECODE_DONE) break
                readElement(elements, start + index, builder)
            }
        }
        composite.endStructure(descriptor)
        return builder.build()
    }
}
