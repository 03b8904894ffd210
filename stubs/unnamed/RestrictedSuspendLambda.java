package unnamed;

/**
 * Stands in for kotlin.coroutines.jvm.internal.RestrictedSuspendLambda (it is one) under the member
 * signatures SyncCoroutine overrides: create(Object, Continuation) with the code's own
 * continuation name, and invokeSuspend(Object).
 */
public abstract class RestrictedSuspendLambda extends kotlin.coroutines.jvm.internal.RestrictedSuspendLambda implements oz0<Object> {
    public RestrictedSuspendLambda(int arity, kotlin.coroutines.Continuation completion) {
        super(arity, completion);
    }

    public Continuation create(Object value, Continuation completion) {
        throw new UnsupportedOperationException("create(Any?;Continuation) has not been overridden");
    }

    // Raw parameter, so that kotlin's create reaches the code's own create above.
    @Override
    public final kotlin.coroutines.Continuation<kotlin.Unit> create(Object value, kotlin.coroutines.Continuation completion) {
        return (kotlin.coroutines.Continuation<kotlin.Unit>) create(value, (Continuation) oz0.of((kotlin.coroutines.Continuation<Object>) completion));
    }

}
