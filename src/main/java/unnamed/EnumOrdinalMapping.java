/*
 * Builds a table from enum ordinals to branch numbers 1 to 9, sized to the array from
 * ComposeRecomposeHelper.intEnumValues(9). Ordinals 0 and 1 map to 1 and 2, ordinal 6 to 3,
 * ordinals 2 to 5 to 4 to 7, and 7 and 8 to 8 and 9; an unwritten slot stays 0.
 */
package unnamed;

public abstract class EnumOrdinalMapping {
   public static final int[] ordinalMap;

   static {
      int[] map = new int[ComposeRecomposeHelper.intEnumValues(9).length];

      try {
         map[0] = 1;
      } catch (NoSuchFieldError e) {
      }

      try {
         map[1] = 2;
      } catch (NoSuchFieldError e) {
      }

      try {
         map[6] = 3;
      } catch (NoSuchFieldError e) {
      }

      try {
         map[2] = 4;
      } catch (NoSuchFieldError e) {
      }

      try {
         map[3] = 5;
      } catch (NoSuchFieldError e) {
      }

      try {
         map[4] = 6;
      } catch (NoSuchFieldError e) {
      }

      try {
         map[5] = 7;
      } catch (NoSuchFieldError e) {
      }

      try {
         map[7] = 8;
      } catch (NoSuchFieldError e) {
      }

      try {
         map[8] = 9;
      } catch (NoSuchFieldError e) {
      }

      ordinalMap = map;
   }
}
