/*
 * Disposable that, when disposed, finishes the transition of the TransitionNode given to its
 * constructor, together with a mode byte chosen at construction.
 */
package unnamed;

public final class Disposer implements Disposable {
   public final byte mode;
   public final TransitionNode target;

   public Disposer(TransitionNode target, byte mode) {
      this.mode = mode;
      this.target = target;
   }

   @Override
   public final void dispose() {
      byte mode = this.mode;
      TransitionNode target = this.target;
      switch(mode) {
         case 0:
            target.finishTransition();
            break;
         default:
            target.finishTransition();
      }

   }
}
