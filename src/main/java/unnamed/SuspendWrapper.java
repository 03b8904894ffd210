/*
 * Continuation that resumes FavoriteIconCache.runSuspending with itself, keeping the resumed
 * result in its fields.
 */
package unnamed;

public final class SuspendWrapper extends BaseContinuation {
    public ConfigSource delegate;
    public RealtimeSerializer pendingResult;
    public Object result;
    public int label;

    public SuspendWrapper(oz0 completion) {
        super(completion);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Setting the sign bit of label lets the re-entered method tell a resume from a first
        // call.
        this.label |= Integer.MIN_VALUE;
        return FavoriteIconCache.runSuspending(null, null, null, null, this);
    }
}
