package unnamed;

/**
 * Stands in for kotlin.coroutines.jvm.internal.SuspendLambda (it is one) under the name
 * SupabaseAuthCoroutine extends; its create and invoke take kotlin's own Continuation, so that the
 * continuations kotlinx.coroutines hands in pass the code's casts.
 */
public abstract class ContinuationImpl extends kotlin.coroutines.jvm.internal.SuspendLambda {
    public ContinuationImpl(int arity, kotlin.coroutines.Continuation completion) {
        super(arity, completion);
    }
}
