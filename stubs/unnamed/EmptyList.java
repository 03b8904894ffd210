package unnamed;

/** Stands in for kotlin.collections.EmptyList (INSTANCE is kotlin's own empty list). */
public final class EmptyList {
    private EmptyList() {}

    public static final java.util.List INSTANCE = kotlin.collections.EmptyList.INSTANCE;
}
