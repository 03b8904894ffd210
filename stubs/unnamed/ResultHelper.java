package unnamed;

/** kotlin's ResultKt.throwOnFailure under the name ResultHelper (the same as {@link CoroutineResult#throwOnFailure}). */
public final class ResultHelper {
    private ResultHelper() {}

    public static void throwOnFailure(Object result) {
        CoroutineResult.throwOnFailure(result);
    }
}
