/*
 * Resume state for PostFeedRepository.fetchFollowedUserIds. On resumption it stores the result,
 * sets the sign bit of label and calls that method again with itself as the continuation.
 */
package unnamed;

public final class SuspendContinuation extends BaseContinuation {
   public Object result;
   public int label;
   public final PostFeedRepository owner;

   public SuspendContinuation(PostFeedRepository owner, Continuation completion) {
      super(completion);
      this.owner = owner;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      this.label |= Integer.MIN_VALUE;
      return this.owner.fetchFollowedUserIds(null, this);
   }
}
