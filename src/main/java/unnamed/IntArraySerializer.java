/*
 * Serializes int arrays one element at a time on top of an int element serializer. writeContents
 * encodes the first size ints. Decoding goes through a growable IntArrayBuilder, which toBuilder
 * seeds from an existing array and readElement appends to.
 */
package unnamed;

import kotlinx.serialization.KSerializer;

public final class IntArraySerializer extends PrimitiveBooleanArraySerializer {
    public static final IntArraySerializer INSTANCE = new IntArraySerializer(IntSerializer.INSTANCE);

    @Override
    public final int collectionSize(Object collection) {
        int[] array = (int[]) collection;
        array.getClass();
        return array.length;
    }

    @Override
    public final void readElement(ElementDecoder decoder, int index, Object builder) {
        IntArrayBuilder ba = (IntArrayBuilder) builder;
        ba.getClass();
        int v = decoder.decodeIntElement(descriptor, index);
        ArrayUtils.checkCapacity(ba);
        // position is read and then incremented, so each decoded value fills the next free slot;
        // checkCapacity runs first so that slot exists.
        int pos = ba.position++;
        ba.buffer[pos] = v;
    }

    @Override
    public final Object toBuilder(Object collection) {
        int[] array = (int[]) collection;
        array.getClass();
        IntArrayBuilder builder = new IntArrayBuilder();
        builder.buffer = array;
        // Setting position to the length makes later reads append after the existing values; for a
        // 3-element array the next value lands at index 3.
        builder.position = array.length;
        builder.ensureCapacity(10);
        return builder;
    }

    @Override
    public final Object empty() {
        return new int[0];
    }

    @Override
    public final void writeContents(StructureEncoder encoder, Object collection, int size) {
        int[] array = (int[]) collection;
        encoder.getClass();
        array.getClass();
        for (int i = 0; i < size; i++) {
            ArrayDescriptor desc = this.descriptor;
            encoder.encodeIntElement(i, array[i], desc);
        }
    }

    public IntArraySerializer(KSerializer element) {
        super(element);
    }
}
