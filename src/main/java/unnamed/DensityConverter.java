/*
 * Contract for converting a float between dp and px units.
 */
package unnamed;

public interface DensityConverter {
   float toDp(float value);

   float toPx(float value);
}
