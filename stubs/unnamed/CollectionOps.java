package unnamed;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;

/** Holds shrunk kotlin.collections statics (joinToString with defaults, contains). */
public final class CollectionOps {
    private CollectionOps() {}

    /** joinToString$default: a null prefix/postfix is empty, a null transform is toString. */
    public static String joinToString(Iterable<?> items, CharSequence separator, CharSequence prefix, CharSequence postfix, Function1 transform, int mask) {
        return CollectionsKt.joinToString(items, separator, prefix == null ? "" : prefix, postfix == null ? "" : postfix, -1, "...", transform);
    }

    public static <T> java.util.ArrayList<T> plus(java.util.Collection<? extends T> a, Iterable<? extends T> b) {
        java.util.ArrayList<T> out = new java.util.ArrayList<>(a);
        for (T t : b) out.add(t);
        return out;
    }

    public static <T> java.util.Set<T> toSet(Iterable<? extends T> items) {
        return CollectionsKt.toSet(items);
    }

    public static <T> boolean contains(Iterable<? extends T> items, T element) {
        return CollectionsKt.contains(items, element);
    }
}
