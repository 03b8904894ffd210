/*
 * Calls MapComposablesKt.MapCloseButton with the captured content, weight, tag and flags each time
 * it is invoked with a composer; the second argument is unboxed but not used.
 */
package unnamed;

import kotlin.Unit;

public final class ContentRenderer implements zd2 {
   public final float weight;
   public final int changedFlags;
   public final String tag;
   public final byte flags;
   public final ld2 content;

   public ContentRenderer(ld2 content, float weight, String tag, int changedFlags, int flags) {
      this.content = content;
      this.weight = weight;
      this.tag = tag;
      this.changedFlags = changedFlags;
      this.flags = (byte)flags;
   }

   @Override
   public Object invoke(Object composerArg, Object changedArg) {
      pf2 composer = (pf2)composerArg;
      ((Number)changedArg).intValue();
      int updatedFlags = this.changedFlags;
      // The low bit is set on the stored flags before fa2.p0 transforms them.
      updatedFlags = fa2.p0(updatedFlags | 1);
      MapComposablesKt.MapCloseButton(this.content, this.weight, this.tag, composer, updatedFlags, this.flags);
      return Unit.INSTANCE;
   }
}
