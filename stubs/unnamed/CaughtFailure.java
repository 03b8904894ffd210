package unnamed;

/** Stands in for kotlin.Result.Failure as runCatching leaves it (the caught exception). */
public final class CaughtFailure {
    public final Throwable exception;

    public CaughtFailure(Throwable exception) {
        this.exception = exception;
    }
}
