package unnamed;

/**
 * An element identified by key q. R folds with a single call of operation on initial and this
 * element.
 */
public abstract class p0 implements u01 {

    public final v01 q;

    public p0(v01 q) {
        this.q = q;
    }

    @Override
    public final w01 F(w01 context) {
        return w30.N(this, context);
    }

    @Override
    public u01 I(v01 key) {
        return w30.w(this, key);
    }

    @Override
    public final Object R(zd2 operation, Object initial) {
        return operation.invoke(initial, this);
    }

    @Override
    public final v01 getKey() {
        return this.q;
    }

    @Override
    public w01 w(v01 key) {
        return w30.I(this, key);
    }
}
