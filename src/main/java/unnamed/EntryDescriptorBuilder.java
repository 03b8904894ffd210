/*
 * Describes a two-element structure for serialization by adding a key descriptor and a value
 * descriptor to a class descriptor builder. The variant picks the element names: 0 names them key
 * and value, and any other value names them first and second.
 */
package unnamed;

import kotlin.Unit;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;

public final class EntryDescriptorBuilder implements ValueConsumer {
    public final byte variant;
    public final KSerializer keySerializer;
    public final KSerializer valueSerializer;
    public EntryDescriptorBuilder(KSerializer keySerializer, KSerializer valueSerializer, byte variant) {
        this.variant = variant;
        this.keySerializer = keySerializer;
        this.valueSerializer = valueSerializer;
    }

    @Override
    public final Object invoke(final Object object) {
        byte variant = this.variant;
        KSerializer valueSerializer = this.valueSerializer;
        KSerializer keySerializer = this.keySerializer;
        ClassDescriptorBuilder builder = (ClassDescriptorBuilder) object;
        SerialDescriptor descriptor;

        // Both branches add the key serializer's element before the value serializer's; only the
        // element names differ.
        switch (variant) {
            case 0:
                builder.getClass();
                descriptor = keySerializer.getDescriptor();
                ClassDescriptorBuilder.element(builder, "key", descriptor, 12);
                descriptor = valueSerializer.getDescriptor();
                ClassDescriptorBuilder.element(builder, "value", descriptor, 12);
                // Unit is returned because the consumer is used only for its effect on the
                // builder.
                return Unit.INSTANCE;
            default:
                builder.getClass();
                descriptor = keySerializer.getDescriptor();
                ClassDescriptorBuilder.element(builder, "first", descriptor, 12);
                descriptor = valueSerializer.getDescriptor();
                ClassDescriptorBuilder.element(builder, "second", descriptor, 12);
                return Unit.INSTANCE;
        }
    }
}
