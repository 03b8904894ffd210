/*
 * Describes the view of one package within a module. The module, empty annotations, a name and
 * public visibility go to the base class. Visitors are answered through their package-view
 * callback, and toString returns a label built once at construction.
 */
package unnamed;

import java.util.Objects;

public abstract class PackageViewDescriptor extends DescriptorBase implements PackageViewLike {
    public final String debugName;
    public final FqName fqName;

    public PackageViewDescriptor(ModuleDescriptor module, FqName fqName) {
        // The root name maps to the shared root constant; any other name is converted with toSafe.
        super(Objects.requireNonNull(module), AnnotationDefaults.EMPTY, fqName.unsafe.isRoot() ? FqNameUnsafe.ROOT : fqName.unsafe.toSafe(), Visibility.PUBLIC);
        this.fqName = fqName;
        this.debugName = "package " + fqName + " of " + module;
    }

    @Override
    public final Object accept(DescriptorVisitor visitor, Object params) {
        return visitor.visitPackageView(this, params);
    }

    @Override
    public final ModuleDescriptor getModule() {
        DescriptorParent module = super.getModule();
        module.getClass();
        return (ModuleDescriptor) module;
    }

    @Override
    public Visibility getVisibility() {
        return Visibility.PUBLIC;
    }

    @Override
    public String toString() {
        return this.debugName;
    }
}
