/*
 * Forwards kotlin.collections calls under Java-callable names; joinToString ignores its mask, so
 * unlike kotlin's joinToString$default, a null separator is not replaced by the default ", " but
 * is passed on as null.
 */
package unnamed;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;

/** Holds shrunk kotlin.collections statics (joinToString with defaults, contains, toList). */
public final class CollectionOps {
    private CollectionOps() {}

    public static <T> java.util.List<T> toList(Iterable<? extends T> items) { return CollectionsKt.toList(items); }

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

    public static <T> T firstOrNull(java.util.List<? extends T> items) {
        return items.isEmpty() ? null : items.get(0);
    }

    public static <T> java.util.List<T> sortedWith(Iterable<? extends T> items, java.util.Comparator<? super T> comparator) {
        return CollectionsKt.sortedWith(items, comparator);
    }

    public static int[] toIntArray(java.util.Collection<Integer> items) {
        return CollectionsKt.toIntArray(items);
    }
    /** kotlin.collections' take: the first [count] elements. */
    public static java.util.List take(int count, Iterable items) {
        return kotlin.collections.CollectionsKt.take(items, count);
    }

    public static <T> java.util.List<java.util.List<T>> chunked(Iterable<? extends T> items, int size) {
        return CollectionsKt.chunked(items, size);
    }

    /** The first of [posts] whose id is in [ids] (AppActionContinuation kind 5; a guess from its use), else null. */
    public static Object findPost(java.util.List<?> posts, java.util.List<?> ids) {
        for (Object post : posts) if (ids.contains(((com.evmevia.app.core.model.Post) post).id)) return post;
        return null;
    }
}
