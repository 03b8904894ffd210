/*
 * Serializes UShortValue as an inline kotlin.UShort over a short. Both directions move the raw 16
 * bits unchanged, so 65535 is written as the short -1 and read back to the same bits.
 */
package unnamed;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;

public final class UShortSerializer implements KSerializer {
   public static final UShortSerializer INSTANCE = new UShortSerializer();
   public static final InlineDescriptor descriptor = SessionCast.inlineDescriptor("kotlin.UShort", ShortKind.INSTANCE);

   @Override
   public final Object deserialize(Decoder decoder) {
      short value = decoder.decodeInline(descriptor).decodeShort();
      return new UShortValue(value);
   }

   @Override
   public final SerialDescriptor getDescriptor() {
      return descriptor;
   }

   @Override
   public final void serialize(Encoder encoder, Object value) {
      short raw = ((UShortValue) value).data;
      encoder.encodeInline(descriptor).encodeShort(raw);
   }
}
