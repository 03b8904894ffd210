package unnamed;

/** kotlin.Result.Failure ({@link FailureResult}) under the name ResultFailure. */
public final class ResultFailure extends FailureResult {
    public ResultFailure(Throwable exception) {
        super(exception);
    }
}
