/*
 * Resume state for a suspended BadgeRepository.fetch: invokeSuspend stores the result, sets
 * label's sign bit, and re-enters fetch passing itself.
 */
package unnamed;

public final class RegionLoadContinuation extends BaseContinuation {
    public int label;
    public final BadgeRepository owner;
    public Object result;

    public RegionLoadContinuation(BadgeRepository owner, BaseContinuation completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label = this.label | Integer.MIN_VALUE;
        return owner.fetch(null, this);
    }
}
