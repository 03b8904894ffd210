/*
 * Saves the resume value, sets the top bit of label, and re-enters owner.d with this object as the
 * continuation.
 */
package unnamed;

public final class SuspendingContinuation2 extends qz0 {
   public final p11 owner;
   public int label;
   public Object result;

   public SuspendingContinuation2(p11 owner, qz0 completion) {
      super(completion);
      this.owner = owner;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      this.label |= Integer.MIN_VALUE;
      return this.owner.d(0, this);
   }
}
