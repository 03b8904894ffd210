/*
 * Suspend lambda that takes an int and answers whether it is greater than zero, so 3 gives true
 * and 0 gives false.
 */
package unnamed;

public final class PositiveCountLambda extends SuspendLambdaBase implements TwoArgFunction {
   public int I$0;

   public PositiveCountLambda(int arity, Continuation completion) {
      super(arity, completion);
   }

   @Override
   public final Continuation create(Object value, Continuation completion) {
      PositiveCountLambda lambda = new PositiveCountLambda(2, completion);
      // The argument is stored in I$0 of a fresh instance, where invokeSuspend reads it.
      lambda.I$0 = ((Number) value).intValue();
      return lambda;
   }

   @Override
   public final Object invoke(Object p1, Object p2) {
      int value = ((Number) p1).intValue();
      Continuation completion = (Continuation) p2;
      // Never suspends: the new instance's body runs at once with the unit value as its resumed
      // result.
      return ((PositiveCountLambda) this.create(Integer.valueOf(value), completion)).invokeSuspend(UnitValue.INSTANCE);
   }

   @Override
   public final Object invokeSuspend(Object result) {
      int count = this.I$0;
      CoroutineResult.throwOnFailure(result);
      return count > 0;
   }
}
