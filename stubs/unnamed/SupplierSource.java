package unnamed;

/** What SupplierWrapper gives (see LazyBase): its supplier and the same one as a lazy value. */
public interface SupplierSource {
    LazyBase.Supplier getSupplier();

    LazyBase.Lazy asLazy();
}
