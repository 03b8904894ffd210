package unnamed

// kotlin-reflect's descriptor classes as PackageViewDescriptor (the base of its package views)
// extends and reads them, under its names. Only the members it uses.

/** A declaration that contains others (kotlin-reflect's DeclarationDescriptor). */
interface DescriptorParent

/** A module (kotlin-reflect's ModuleDescriptor). */
interface ModuleDescriptor : DescriptorParent

/** The role of a package view (kotlin-reflect's PackageViewDescriptor interface). */
interface PackageViewLike

/** kotlin-reflect's DeclarationDescriptorVisitor, as far as package views are visited. */
interface DescriptorVisitor {
    fun visitPackageView(descriptor: PackageViewDescriptor, params: Any?): Any?
}

/** kotlin-reflect's DeclarationDescriptorNonRootImpl: its container, annotations, name and visibility. */
abstract class DescriptorBase(
    private val container: DescriptorParent,
    @JvmField val annotations: AnnotationSet,
    @JvmField val name: Any?,
    private val visibility: Visibility,
) {
    open fun getModule(): DescriptorParent = container
    open fun getVisibility(): Visibility = visibility
    abstract fun accept(visitor: DescriptorVisitor, params: Any?): Any?
}

/** kotlin-reflect's Annotations.EMPTY (the tree's empty annotations). */
object AnnotationDefaults {
    @JvmField val EMPTY: AnnotationSet = UiConstants.EMPTY_ANNOTATIONS
}

/** kotlin-reflect's FqName under the name PackageViewDescriptor uses, its unsafe form as a field. */
class FqName(@JvmField val real: kotlin.reflect.jvm.internal.impl.name.FqName) {
    @JvmField val unsafe = FqNameUnsafe(real.toUnsafe())
    override fun toString() = real.asString()
}

/** kotlin-reflect's FqNameUnsafe (the real one, [real]). */
class FqNameUnsafe(@JvmField val real: kotlin.reflect.jvm.internal.impl.name.FqNameUnsafe) {
    fun isRoot() = real.isRoot
    fun toSafe() = FqName(real.toSafe())
    override fun toString() = real.asString()

    companion object {
        @JvmField val ROOT = FqNameUnsafe(kotlin.reflect.jvm.internal.impl.name.FqName.ROOT.toUnsafe())
    }
}
