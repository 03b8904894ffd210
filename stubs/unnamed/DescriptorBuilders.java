package unnamed;

import kotlin.Unit;
import kotlinx.serialization.descriptors.ClassSerialDescriptorBuilder;
import kotlinx.serialization.descriptors.SerialDescriptor;

/**
 * Stands in for kotlinx.serialization's descriptor-building lambdas. Kind 8 adds the elements of the
 * JsonElement descriptor (JsonPrimitive, JsonNull, JsonLiteral, JsonObject, JsonArray), taken from
 * kotlinx.serialization's own.
 */
public final class DescriptorBuilders implements od2 {
    public final byte kind;

    public DescriptorBuilders(byte kind) {
        this.kind = kind;
    }

    @Override
    public Object invoke(Object arg) {
        ClassSerialDescriptorBuilder builder = (ClassSerialDescriptorBuilder) arg;
        SerialDescriptor real = kotlinx.serialization.json.JsonElement.Companion.serializer().getDescriptor();
        for (int i = 0; i < real.getElementsCount(); i++) {
            builder.element(real.getElementName(i), real.getElementDescriptor(i), real.getElementAnnotations(i), real.isElementOptional(i));
        }
        return Unit.INSTANCE;
    }
}
