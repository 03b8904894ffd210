package unnamed;

/** Stands in for kotlinx.serialization's PolymorphicKind constants. */
public final class DescriptorKinds {
    private DescriptorKinds() {}

    public static final kotlinx.serialization.descriptors.PolymorphicKind.SEALED SEALED = kotlinx.serialization.descriptors.PolymorphicKind.SEALED.INSTANCE;
}
