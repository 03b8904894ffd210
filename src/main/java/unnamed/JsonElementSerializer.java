/*
 * Serializer for any JsonElement, described by a sealed descriptor named
 * kotlinx.serialization.json.JsonElement. Decoding hands the work to the JSON decoder's own
 * element reader. Encoding picks the serializer for the element's concrete family.
 */
package unnamed;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.json.JsonElement;

public final class JsonElementSerializer implements KSerializer {
   public static final JsonElementSerializer INSTANCE = new JsonElementSerializer();
   public static final BuiltDescriptor descriptor = CoroutineResult.buildSerialDescriptor("kotlinx.serialization.json.JsonElement", DescriptorKinds.SEALED, new SerialDescriptor[0],
         new DescriptorBuilders((byte) 8));

   @Override
   public final Object deserialize(Decoder decoder) {
      return CoreUtils.asJsonDecoder(decoder).decodeJsonElement();
   }

   @Override
   public final SerialDescriptor getDescriptor() {
      return descriptor;
   }

   @Override
   public final void serialize(Encoder encoder, Object o) {
      JsonElement value = (JsonElement) o;
      CoreUtils.requireJsonEncoder(encoder);
      // JsonNull is a JsonPrimitive in kotlinx.serialization, so null elements take this branch
      // too; a value in none of the three families reaches the no-branch assertion.
      if (value instanceof kotlinx.serialization.json.JsonPrimitive) {
         encoder.encodeSerializableValue(PrimitiveElementSerializer.INSTANCE, value);
         return;
      }

      if (value instanceof kotlinx.serialization.json.JsonObject) {
         encoder.encodeSerializableValue(ObjectElementSerializer.INSTANCE, value);
         return;
      }

      if (value instanceof kotlinx.serialization.json.JsonArray) {
         encoder.encodeSerializableValue(ArrayElementSerializer.INSTANCE, value);
         return;
      }

      Assertions.noWhenBranchMatched();
   }
}
