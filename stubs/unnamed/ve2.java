package unnamed;

/**
 * Stands in for kotlin.jvm.internal.FunctionReferenceImpl (a bound function reference: arity,
 * receiver, owner class, name, signature, flags; unbound without a receiver).
 */
public abstract class ve2 extends kotlin.jvm.internal.FunctionReferenceImpl implements FunctionRef {
    public ve2(int arity, Object receiver, Class owner, String name, String signature, int flags) {
        super(arity, receiver, owner, name, signature, flags);
    }

    public ve2(int arity, Class owner, String name, String signature, int flags) {
        super(arity, owner, name, signature, flags);
    }
}
