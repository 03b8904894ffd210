package unnamed;

import java.util.List;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.descriptors.SerialKind;

/** Stands in for kotlinx.serialization's SerialDescriptorImpl (a built descriptor); it hands every member on. */
public final class BuiltDescriptor implements SerialDescriptor {
    public final SerialDescriptor descriptor;

    public BuiltDescriptor(SerialDescriptor descriptor) {
        this.descriptor = descriptor;
    }

    @Override public String getSerialName() { return descriptor.getSerialName(); }
    @Override public SerialKind getKind() { return descriptor.getKind(); }
    @Override public boolean isNullable() { return descriptor.isNullable(); }
    @Override public boolean isInline() { return descriptor.isInline(); }
    @Override public int getElementsCount() { return descriptor.getElementsCount(); }
    @Override public List<java.lang.annotation.Annotation> getAnnotations() { return descriptor.getAnnotations(); }
    @Override public String getElementName(int index) { return descriptor.getElementName(index); }
    @Override public int getElementIndex(String name) { return descriptor.getElementIndex(name); }
    @Override public List<java.lang.annotation.Annotation> getElementAnnotations(int index) { return descriptor.getElementAnnotations(index); }
    @Override public SerialDescriptor getElementDescriptor(int index) { return descriptor.getElementDescriptor(index); }
    @Override public boolean isElementOptional(int index) { return descriptor.isElementOptional(index); }
    /**
     * Also equals a bare descriptor that its wrapped one equals, whereas kotlinx.serialization's
     * SerialDescriptorImpl equals only another SerialDescriptorImpl.
     */
    @Override public boolean equals(Object o) { return o instanceof BuiltDescriptor ? descriptor.equals(((BuiltDescriptor) o).descriptor) : descriptor.equals(o); }
    @Override public int hashCode() { return descriptor.hashCode(); }
    @Override public String toString() { return descriptor.toString(); }
}
