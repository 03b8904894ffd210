/*
 * Holds a description and a kind byte; describe hands this item and the builder to
 * ShareRenderUtils.describe for every kind, and getDescription returns the stored text.
 */
package unnamed;

public abstract class DescribedItem implements Describable {
   public final byte kind;
   public final String description;

   public DescribedItem(String description, byte kind) {
      this.kind = kind;
      this.description = description;
   }

   @Override
   public final String describe(DescriptionBuilder builder) {
      switch (this.kind) {
         case 0:
            return ShareRenderUtils.describe(this, builder);
         default:
            return ShareRenderUtils.describe(this, builder);
      }
   }

   @Override
   public final String getDescription() {
      byte kind = this.kind;
      return this.description;
   }
}
