package unnamed;

/** Holds shrunk kotlin.collections statics (collectionSizeOrDefault). */
public final class CollectionUtils2 {
    private CollectionUtils2() {}

    public static int collectionSizeOrDefault(Iterable<?> items, int defaultSize) {
        return kotlin.collections.CollectionsKt.collectionSizeOrDefault(items, defaultSize);
    }
}
