/*
 * Supplies a fixed width: it asks the stored density for the pixel value of 125 through toPx and
 * returns it boxed as a Float.
 */
package unnamed;

public final class DpWidthProvider implements ValueProvider {
   public final byte kind;
   public final ScreenDensity density;

   public DpWidthProvider(ScreenDensity density, byte kind) {
      this.kind = kind;
      this.density = density;
   }

   @Override
   public final Object newValue() {
      byte kind = this.kind;
      ScreenDensity density = this.density;
      float width;
      // Every kind takes the same path, so the result depends only on the density.
      switch(kind) {
      case 0:
         width = density.toPx(125.0F);
         break;
      default:
         width = density.toPx(125.0F);
         break;
      }

      return width;
   }
}
