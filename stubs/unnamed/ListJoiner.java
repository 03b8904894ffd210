package unnamed;

import java.util.List;
import java.util.Set;
import kotlin.collections.ArraysKt;
import kotlin.collections.SetsKt;

/** Holds shrunk kotlin.collections statics (listOf, setOf, contains of a char array). */
public final class ListJoiner {
    private ListJoiner() {}

    public static <T> List<T> listOf(T[] elements) {
        return kotlin.collections.CollectionsKt.listOf(elements);
    }

    public static <T> Set<T> setOf(T[] elements) {
        return SetsKt.setOf(elements);
    }

    public static boolean contains(char[] chars, char c) {
        return ArraysKt.contains(chars, c);
    }

    public static <T> List<T> toList(T[] elements) {
        return ArraysKt.toList(elements);
    }

    public static <T> Set<T> toSet(T[] elements) {
        return ArraysKt.toSet(elements);
    }

    /** joinToString of a byte array with the separator, the other parts at their defaults. */
    public static String join(byte[] bytes, String separator, Object prefix, int defaults) {
        return ArraysKt.joinToString(bytes, separator, "", "", -1, "...", null);
    }

    public static <T> T first(T[] elements) {
        return ArraysKt.first(elements);
    }

    public static <T> T last(T[] elements) {
        return ArraysKt.last(elements);
    }

    /** kotlin's IntArray.copyInto(destination, destinationOffset, startIndex, endIndex). */
    public static void copyRange(int destinationOffset, int startIndex, int endIndex, int[] source, int[] destination) {
        ArraysKt.copyInto(source, destination, destinationOffset, startIndex, endIndex);
    }
}
