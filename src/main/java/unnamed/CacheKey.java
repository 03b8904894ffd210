/*
 * Wraps a KeyValue as a hash key whose equality defers to the wrapped key and whose hash uses that
 * key's value field. Loading the class first runs CacheInitializer, then sets the Settings level
 * to 0.
 */
package unnamed;

public final class CacheKey {

   public final KeyValue key;

   public CacheKey(KeyValue key) {
      this.key = key;
   }

   @Override
   public final boolean equals(Object other) {
      if (this == other) {
         return true;
      }
      if (!(other instanceof CacheKey)) {
         return false;
      }
      CacheKey otherKey = (CacheKey)other;
      return key.equals(otherKey.key);
   }

   @Override
   public final int hashCode() {
      return key.value.hashCode();
   }

   static {
      new CacheInitializer().init();
      Settings.setLevel(0);
   }
}
