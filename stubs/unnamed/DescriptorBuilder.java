package unnamed;

import kotlinx.serialization.descriptors.ClassSerialDescriptorBuilder;
import kotlinx.serialization.descriptors.SerialDescriptor;

/** Stands in for kotlinx.serialization's ClassSerialDescriptorBuilder (the builder it wraps). */
public final class DescriptorBuilder {
    public final ClassSerialDescriptorBuilder builder;

    public DescriptorBuilder(ClassSerialDescriptorBuilder builder) {
        this.builder = builder;
    }

    /** element$default: no annotations, not optional. */
    public static void addElement(DescriptorBuilder b, String name, SerialDescriptor descriptor, int mask) {
        b.builder.element(name, descriptor, kotlin.collections.CollectionsKt.emptyList(), false);
    }
}
