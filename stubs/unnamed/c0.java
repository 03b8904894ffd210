/*
 * invoke runs a fresh copy from create; its invokeSuspend only checks the result with
 * throwOnFailure and returns Unit.
 */
package unnamed;

import kotlin.Unit;

/** Compose foundation's selection gesture start of a node at a position (a suspend lambda). */
public final class c0 extends bp6 implements SuspendFunction2 {
    private final gs6 node;
    private final long position;
    private final ks6 registrar;
    private final fs6 handler;

    public c0(gs6 node, long position, ks6 registrar, fs6 handler, oz0 completion) {
        super(2, completion);
        this.node = node;
        this.position = position;
        this.registrar = registrar;
        this.handler = handler;
    }

    @Override
    public Continuation create(Object value, Continuation<?> completion) {
        return new c0(node, position, registrar, handler, oz0.of((kotlin.coroutines.Continuation) completion));
    }

    @Override
    public Object invoke(Object scope, Object completion) {
        return ((c0) create(scope, (Continuation<?>) oz0.of((kotlin.coroutines.Continuation) completion))).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public Object invokeSuspend(Object result) {
        CoroutineResult.throwOnFailure(result);
        return Unit.INSTANCE;
    }
}
