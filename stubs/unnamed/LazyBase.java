package unnamed;

/**
 * The base of SupplierWrapper, from a library the tree does not name (a Provider/Lazy pair, as Firebase
 * components or Dagger have): a value got on each call, seen as a supplier or as a lazy value. The roles
 * are nested here so that the bare name Lazy does not hide kotlin.Lazy from the package's Kotlin files.
 */
public abstract class LazyBase {
    public abstract Object get();

    /** Gives a value on each call. */
    public interface Supplier {
        Object get();
    }

    /** A value got when first asked for. */
    public interface Lazy {
        Object get();
    }

    /** One object in both roles. */
    public interface LazySupplier extends Supplier, Lazy {
        @Override
        Object get();
    }
}
