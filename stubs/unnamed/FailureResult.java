package unnamed;

/** Stands in for kotlin.Result.Failure: a failed result value that carries its exception. */
public class FailureResult implements java.io.Serializable {
    public final Throwable exception;

    public FailureResult(Throwable exception) {
        this.exception = exception;
    }

    /** The same failure as kotlin's Result encodes it. */
    public Object asResult() {
        return kotlin.ResultKt.createFailure(exception);
    }

    @Override
    public String toString() {
        return "Failure(" + exception + ")";
    }
}
