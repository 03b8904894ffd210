/*
 * Maps a Density receiver, which is only checked for null, to a PackedIntPoint holding round(value
 * / divisor * scale) in its upper half.
 */
package unnamed;

public final class PackedSizeMapper implements ValueConsumer {

   public final float value;

   public final float divisor;

   public final float scale;

   public PackedSizeMapper(float value, float divisor, float scale) {
      this.value = value;
      this.divisor = divisor;
      this.scale = scale;
   }

   @Override
   public final Object invoke(Object receiver) {
      ((Density)receiver).getClass();
      // The rounded size goes into the upper 32 bits
      long packed = (long)MathUtils.roundToInt(this.value / this.divisor * this.scale) << 32;
      // The lower 32 bits stay zero. For example, value 10, divisor 4 and scale 2 give 5, packed
      // as 5L << 32 = 21474836480.
      return new PackedIntPoint(packed);
   }
}
