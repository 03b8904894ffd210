package unnamed;

/** guava's ImmutableCollection as ImmutableSetBase extends it, raw as the set is (the byte is the shrunk class's marker). */
public abstract class ImmutableCollectionBase extends java.util.AbstractCollection {
    public static final Object[] EMPTY_ARRAY = new Object[0];

    public final byte marker;

    public ImmutableCollectionBase(byte marker) {
        this.marker = marker;
    }
}
