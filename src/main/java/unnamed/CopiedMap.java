/*
 * Builds a KeyedExtras whose map starts with another's entries; the int constructor ignores its
 * argument and copies EmptyExtras.INSTANCE.
 */
package unnamed;

public final class CopiedMap extends KeyedExtras {
    public CopiedMap(KeyedExtras source) {
        super();
        source.getClass();
        this.map.putAll(source.map);
    }

    public CopiedMap(int i) {
        this(EmptyExtras.INSTANCE);
    }
}
