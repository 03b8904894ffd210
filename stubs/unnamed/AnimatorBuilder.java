package unnamed;

/** Stands in for Compose's SemanticsPropertyReceiver (put = set a semantics property). */
public interface AnimatorBuilder {
    void put(AnimatorKey key, Object value);
}
