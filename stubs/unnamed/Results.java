package unnamed;

import kotlinx.coroutines.CompletedExceptionally;

/** kotlinx.coroutines' recoverResult: a job's final state as a kotlin.Result value (a failure for a failed job). */
public final class Results {
    private Results() {}

    public static Object toResult(Object state) {
        if (state instanceof CompletedExceptionally) return kotlin.ResultKt.createFailure(((CompletedExceptionally) state).cause);
        return kotlinx.coroutines.JobSupportKt.unboxState(state);
    }

    /** kotlin's Result.exceptionOrNull on a raw result value. */
    public static Throwable exceptionOrNull(Object result) {
        return FailureChecks.exceptionOrNull(result);
    }
}
