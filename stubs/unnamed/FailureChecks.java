package unnamed;

/** Stands in for kotlin.Result.exceptionOrNull on a boxed result value (also the Java failure holders). */
public final class FailureChecks {
    private FailureChecks() {}

    public static Throwable exceptionOrNull(Object result) {
        if (result instanceof FailureResult) return ((FailureResult) result).exception;
        if (result instanceof CaughtFailure) return ((CaughtFailure) result).exception;
        if (result instanceof kotlin.Result) return CoreResults.boxedFailure(result);
        return result instanceof kotlin.Result.Failure ? ((kotlin.Result.Failure) result).exception : null;
    }
}
