package unnamed;

/** Stands in for kotlin.collections' mapCapacity (a hash map's capacity for an expected size). */
public final class MapCapacity {
    private MapCapacity() {}

    public static int capacity(int expectedSize) {
        return kotlin.collections.MapsKt.mapCapacity(expectedSize);
    }

    public static int forSize(int expectedSize) {
        return capacity(expectedSize);
    }
}
