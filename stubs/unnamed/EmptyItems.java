package unnamed;

/** Stands in for kotlin.collections.EmptyList under the name EmptyItems (INSTANCE is kotlin's own empty list). */
public final class EmptyItems {
    private EmptyItems() {}

    public static final java.util.List INSTANCE = kotlin.collections.CollectionsKt.emptyList();
}
