/*
 * Serializes boolean arrays element by element without boxing. serialize opens a collection of
 * collectionSize entries, writes each one through writeContents with encodeBooleanElement at its
 * index, and ends the structure with the same descriptor. deserialize reuses the base class's
 * readCollection, starting from a builder made from an empty array.
 */
package unnamed;

import java.util.Iterator;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;

public abstract class PrimitiveBooleanArraySerializer extends ArraySerializerBase {
   public final ArrayDescriptor descriptor;

   public PrimitiveBooleanArraySerializer(KSerializer primitiveSerializer) {
      super(primitiveSerializer);
      this.descriptor = new ArrayDescriptor(primitiveSerializer.getDescriptor());
   }

   @Override
   public final Object builder() {
      return (ArrayBuilder) this.toBuilder(this.empty());
   }

   @Override
   public final Iterator collectionIterator(Object collection) {
      // Iterating elements as objects would box every boolean, so this path always throws and
      // serialize writes through writeContents instead.
      throw new IllegalStateException("This method lead to boxing and must not be used, use writeContents instead");
   }

   @Override
   public final Object deserialize(Decoder decoder) {
      return this.readCollection(decoder);
   }

   @Override
   public final SerialDescriptor getDescriptor() {
      return this.descriptor;
   }

   public Object empty() {
      return new boolean[0];
   }

   public void writeContents(StructureEncoder encoder, Object collection, int size) {
      boolean[] values = (boolean[]) collection;

      // Only the first size entries are written; for an array of 3, indices 0, 1 and 2.
      for (int i = 0; i < size; ++i) {
         encoder.encodeBooleanElement(this.descriptor, i, values[i]);
      }
   }

   @Override
   public final void serialize(Encoder encoder, Object value) {
      int size = this.collectionSize(value);
      ArrayDescriptor descriptor = this.descriptor;
      StructureEncoder structure = new StructureEncoder(encoder.beginCollection(descriptor, size));
      this.writeContents(structure, value, size);
      structure.endStructure(descriptor);
   }
}
