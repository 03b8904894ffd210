package unnamed;

/** Stands in for kotlin.coroutines.jvm.internal.SuspendLambda under its shrunk name. */
public abstract class bp6 extends SuspendLambda {
    public bp6(int arity, oz0 completion) {
        super(arity, completion);
    }
}
