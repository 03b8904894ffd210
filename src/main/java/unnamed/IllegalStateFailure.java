/*
 * Failure type carrying an IllegalStateException and its context to FailureBase.
 */
package unnamed;

public final class IllegalStateFailure extends FailureBase {
   public IllegalStateFailure(IllegalStateException cause, FailureContext context) {
      super(cause, context);
   }
}
