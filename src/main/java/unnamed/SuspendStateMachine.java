/*
 * Resumption frame for RemoteStore.load: saves the result, sets label's sign bit, and calls load
 * again with itself so it carries on from its stored state.
 */
package unnamed;

public final class SuspendStateMachine extends ContinuationFrame {
   public PendingCall L$1;
   public LoadRequest L$0;
   public Object result;
   public int label;
   public final RemoteStore this$0;

   public SuspendStateMachine(RemoteStore owner, SuspendContinuation completion) {
      super(completion);
      this.this$0 = owner;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      this.label |= Integer.MIN_VALUE;
      return this.this$0.load(null, this);
   }
}
