package unnamed;

/** Stands in for kotlin.collections.EmptyList (q = the shared empty list). */
public final class zs1 {
    private zs1() {}

    public static final java.util.List q = kotlin.collections.CollectionsKt.emptyList();
}
