/*
 * Immutable value holding four colors as packed long values, compared and hashed field by field.
 */
package unnamed;

public final class FourColorSet {
   public final long primary;
   public final long secondary;
   public final long tertiary;
   public final long surface;

   public FourColorSet(long primary, long secondary, long tertiary, long surface) {
      this.primary = primary;
      this.secondary = secondary;
      this.tertiary = tertiary;
      this.surface = surface;
   }

   @Override
   public final boolean equals(Object other) {
      // Identity gives true at once; otherwise the other object must be a FourColorSet whose four
      // fields each pass UnsignedLongs.equal.
      if (this != other) {
         if (other == null || !(other instanceof FourColorSet)) {
            return false;
         } else {
            FourColorSet that = (FourColorSet) other;
            int stability = ColorValue.STABILITY;
            if (UnsignedLongs.equal(this.primary, that.primary) && UnsignedLongs.equal(this.secondary, that.secondary) && UnsignedLongs.equal(this.tertiary, that.tertiary) && UnsignedLongs.equal(this.surface, that.surface)) {
               return true;
            } else {
               return false;
            }
         }
      } else {
         return true;
      }
   }

   @Override
   public final int hashCode() {
      int stability = ColorValue.STABILITY;
      // Starts from primary's hash times 31, folds in secondary and tertiary through HashCodes.mix
      // with factor 31, then adds surface's hash.
      return Long.hashCode(this.surface) + HashCodes.mix(this.tertiary, HashCodes.mix(this.secondary, Long.hashCode(this.primary) * 31, 31), 31);
   }
}
