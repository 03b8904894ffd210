/*
 * Suspension state for the repository's searchFriendCards. Resuming stores the incoming result,
 * sets the top bit of label and calls searchFriendCards again with null and this continuation.
 */
package unnamed;

public final class ResumeContinuationWithFlags extends BaseContinuation {
    public int label;
    public Object result;
    public final SupabaseAppRepository repository;

    public ResumeContinuationWithFlags(SupabaseAppRepository supabaseAppRepository, BaseContinuation continuation) {
        super(continuation);
        this.repository = supabaseAppRepository;
    }

    @Override
    public final Object invokeSuspend(Object value) {
        this.result = value;
        this.label |= Integer.MIN_VALUE;
        return this.repository.searchFriendCards(null, this);
    }
}
