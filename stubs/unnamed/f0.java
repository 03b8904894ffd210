package unnamed;

import kotlin.Unit;

/** Compose foundation's press-cancel emission of a clickable node (a suspend lambda). */
public final class f0 extends bp6 implements SuspendFunction2 {
    private final h0 node;
    private final t65 press;
    private final byte kind;

    public f0(h0 node, t65 press, oz0 completion, byte kind) {
        super(2, completion);
        this.node = node;
        this.press = press;
        this.kind = kind;
    }

    @Override
    public Continuation create(Object value, Continuation<?> completion) {
        return new f0(node, press, oz0.of((kotlin.coroutines.Continuation) completion), kind);
    }

    @Override
    public Object invoke(Object scope, Object completion) {
        return ((f0) create(scope, (Continuation<?>) oz0.of((kotlin.coroutines.Continuation) completion))).invokeSuspend(Unit.INSTANCE);
    }

    /**
     * Emits nothing and returns Unit at once; Compose's version emits PressInteraction.Cancel for
     * the press.
     */
    @Override
    public Object invokeSuspend(Object result) {
        CoroutineResult.throwOnFailure(result);
        return Unit.INSTANCE;
    }
}
