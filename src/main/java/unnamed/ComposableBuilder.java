/*
 * Holds ten text-field settings and, when invoked with a zd2 content, a pf2 composer and a changed
 * mask, either forwards them all to me5.F.F0 or calls X on the composer; the result is
 * Unit.INSTANCE either way.
 */
package unnamed;

import kotlin.Unit;

public final class ComposableBuilder implements be2 {
   public final String text;
   public final boolean enabled;
   public final boolean singleLine;
   public final fg7 transformation;
   public final ke4 interactions;
   public final zd2 firstSlot;
   public final zd2 secondSlot;
   public final zd2 thirdSlot;
   public final l46 shape;
   public final xs6 colors;

   public ComposableBuilder(String text, boolean enabled, boolean singleLine, fg7 transformation, ke4 interactions, zd2 firstSlot, zd2 secondSlot, zd2 thirdSlot, l46 shape, xs6 colors) {
      this.text = text;
      this.enabled = enabled;
      this.singleLine = singleLine;
      this.transformation = transformation;
      this.interactions = interactions;
      this.firstSlot = firstSlot;
      this.secondSlot = secondSlot;
      this.thirdSlot = thirdSlot;
      this.shape = shape;
      this.colors = colors;
   }

   @Override
   public final Object l(Object contentArg, Object composerArg, Object changedArg) {
      zd2 content = (zd2) contentArg;
      pf2 composer = (pf2) composerArg;
      int changed = ((Number) changedArg).intValue();
      // If bits 1 and 2 of changed are both unset, they are filled from composer.i(content): 4
      // when it returns true, 2 otherwise, so 0 becomes 4 or 2.
      if ((changed & 6) == 0) {
         byte bits;
         if (composer.i(content)) {
            bits = 4;
         } else {
            bits = 2;
         }

         changed |= bits;
      }

      // With changed 4, (4 & 19) is 4, not 18, so U gets true as its second argument; 4 << 3 & 112
      // then gives 32, the mask passed on to F0.
      if (composer.U(changed & 1, (changed & 19) != 18)) {
         me5.F.F0(this.text, content, this.enabled, this.singleLine, this.transformation, this.interactions, this.firstSlot, this.secondSlot, this.thirdSlot, this.shape, this.colors, null, null, composer, changed << 3 & 112);
      } else {
         composer.X();
      }

      return Unit.INSTANCE;
   }
}
