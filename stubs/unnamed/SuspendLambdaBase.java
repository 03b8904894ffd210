package unnamed;

/** kotlin.coroutines.jvm.internal.SuspendLambda under the name some of the code's lambdas extend (it is {@link SuspendLambda}). */
public abstract class SuspendLambdaBase extends SuspendLambda {
    public SuspendLambdaBase(int arity, kotlin.coroutines.Continuation completion) {
        super(arity, completion);
    }
}
