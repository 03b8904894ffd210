/*
 * Stands for a failed outcome holding a Throwable: a() reports false, and d() and g() both return
 * the one bt5 built in the constructor from this and the failure.
 */
package unnamed;

public final class p02 implements ct5 {
    public final bt5 a;

    public p02(Throwable failure) {
        this.a = new bt5(this, failure, 2);
    }

    @Override
    public final boolean a() {
        return false;
    }

    @Override
    public final bt5 d() {
        return this.a;
    }

    /**
     * b, c and cancel all throw IllegalStateException, so callers must never retry, call or cancel
     * this outcome.
     */
    @Override
    public final ct5 b() {
        throw new IllegalStateException("unexpected retry");
    }

    @Override
    public final wg5 c() {
        throw new IllegalStateException("unexpected call");
    }

    @Override
    public final void cancel() {
        throw new IllegalStateException("unexpected cancel");
    }

    @Override
    public final bt5 g() {
        return this.a;
    }
}
