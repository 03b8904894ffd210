package unnamed;

import kotlin.coroutines.CoroutineContext;

/**
 * kotlin's ContinuationImpl built on a context alone (createCoroutineFromSuspendFunction's frame,
 * CoroutineRunner): no completion, the given context.
 */
public abstract class ContextContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public ContextContinuation(CoroutineContext context) {
        super(null, context);
    }
}
