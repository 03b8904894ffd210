/*
 * Returns the outcome of a finished job: a completed state is unboxed and returned, while a failed
 * state rethrows its stored cause.
 */
package unnamed;

public class AwaitableJob extends AbstractCoroutine implements Deferred {
    public AwaitableJob(ContextPlus context, boolean active) {
        super(context, active);
    }

    @Override
    public final Object await() {
        try {
            Object state = getState();
            // Any state that is not a PendingState counts as finished.
            if (!(state instanceof PendingState)) {
                if (state instanceof FailedState) {
                    throw ((FailedState) state).cause;
                }
                return ComposeLayoutHelper.unboxState(state);
            }
            Logger2.fail("This job has not completed yet");
            return null;
        } catch (Throwable thrown) {
            // Every throwable caught here, including the stored cause, leaves unchanged through
            // sneakyThrow, so checked ones need no throws clause.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows any throwable, checked or not, without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
    
}
