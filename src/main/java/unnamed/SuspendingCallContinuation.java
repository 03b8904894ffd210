/*
 * Continuation that re-enters owner.loadRegions with itself after each resume, storing the resumed
 * result.
 */
package unnamed;

public final class SuspendingCallContinuation extends BaseContinuation {
    public MapExpandRegions delegate;
    public final MapExpandRegions owner;
    public Object result;
    public int label;

    public SuspendingCallContinuation(MapExpandRegions mapExpandRegions, BaseContinuation completion) {
        super(completion);
        this.owner = mapExpandRegions;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Setting the sign bit marks a resumption; null is passed as the first argument on every
        // resume.
        this.label |= Integer.MIN_VALUE;
        return this.owner.loadRegions(null, this);
    }
}
