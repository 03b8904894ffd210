package unnamed;

/**
 * Stands in for kotlin.coroutines.jvm.internal.SuspendLambda (it is one) under the member
 * signatures the decompiled lambdas override: create(Object, Continuation) and create(oz0) with the
 * code's own continuation names; kotlin's create calls reach them.
 */
public abstract class SuspendLambda extends kotlin.coroutines.jvm.internal.SuspendLambda implements oz0<Object>, LambdaMarker {
    public SuspendLambda(int arity, kotlin.coroutines.Continuation completion) {
        super(arity, completion);
    }

    public Continuation create(Object value, Continuation<?> completion) {
        throw new UnsupportedOperationException("create(Any?;Continuation) has not been overridden");
    }

    public oz0 create(oz0<?> completion) {
        throw new UnsupportedOperationException("create(Continuation) has not been overridden");
    }

    // Raw parameter, so that a call create(x, (Continuation) c) picks the code's own create above; open for
    // the Kotlin lambdas that name kotlin's SuspendLambda (an internal class, so they resolve to this one) and override it.
    @Override
    public kotlin.coroutines.Continuation<kotlin.Unit> create(Object value, kotlin.coroutines.Continuation completion) {
        return (kotlin.coroutines.Continuation<kotlin.Unit>) create(value, (Continuation<?>) oz0.of((kotlin.coroutines.Continuation<Object>) completion));
    }

    @Override
    public kotlin.coroutines.Continuation<kotlin.Unit> create(kotlin.coroutines.Continuation<?> completion) {
        return (kotlin.coroutines.Continuation<kotlin.Unit>) create((oz0<?>) oz0.of((kotlin.coroutines.Continuation<Object>) completion));
    }
}
