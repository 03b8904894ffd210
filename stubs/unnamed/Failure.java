package unnamed;

/** Stands in for kotlin.Result.Failure under the name Failure: a failed result carrying its exception. */
public final class Failure {
    public final Throwable exception;

    public Failure(Throwable exception) {
        this.exception = exception;
    }
}
