package unnamed;

/** Stands in for kotlinx.coroutines.DispatchException: a failure wrapped on its way out of a dispatcher. */
public class WrappedException extends RuntimeException {
    public final Throwable wrapped;

    public WrappedException(Throwable wrapped) {
        super(wrapped);
        this.wrapped = wrapped;
    }
}
