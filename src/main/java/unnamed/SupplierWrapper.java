/*
 * Adapts a LazySupplier to SupplierSource: get forwards to it, and getSupplier and asLazy both
 * return that same instance.
 */
package unnamed;

public final class SupplierWrapper extends LazyBase implements SupplierSource {
    public final LazySupplier supplier;

    public SupplierWrapper(LazySupplier supplier) {
        this.supplier = supplier;
    }

    @Override
    public final Supplier getSupplier() {
        return this.supplier;
    }

    @Override
    public final Object get() {
        return this.supplier.get();
    }

    @Override
    public final Lazy asLazy() {
        return this.supplier;
    }
}
