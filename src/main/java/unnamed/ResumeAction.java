/*
 * A suspend lambda with no work. create builds a fresh instance bound to a continuation, invoke
 * runs that instance's body once with Unit, and the body only rethrows a failed result.
 */
package unnamed;

import kotlin.Unit;

public final class ResumeAction extends bp6 implements Callback1 {
    public ResumeAction() {
        // The template instance has arity 1 and no continuation, and create makes the bound
        // copies.
        super(1, null);
    }

    @Override
    public final oz0 create(oz0<?> continuation) {
        return new ResumeAction(1, continuation);
    }

    @Override
    public final Object invoke(Object obj) {
        ((ResumeAction) create((oz0) obj)).invokeSuspend(Unit.INSTANCE);
        // The body's Unit is discarded here, so callers of invoke always get null.
        return null;
    }

    public ResumeAction(int i, oz0 continuation) {
        super(i, continuation);
    }

    // The empty lambda's body: a failure is rethrown, else it returns Unit.
    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineResult.throwOnFailure(result);
        return Unit.INSTANCE;
    }
}
