/*
 * Static equality and comparison helpers that forward to Kotlin's Intrinsics.areEqual,
 * Integer.compare or compareValues, plus a Modifier.border call.
 */
package unnamed;

/** Holds kotlin.jvm.internal.Intrinsics.areEqual under the name StringEquals (as Intrinsics.areEqual), also as equals. */
public final class StringEquals {
    private StringEquals() {}

    public static boolean equals(Object first, Object second) {
        return kotlin.jvm.internal.Intrinsics.areEqual(first, second);
    }

    public static boolean areEqual(Object first, Object second) {
        return kotlin.jvm.internal.Intrinsics.areEqual(first, second);
    }

    public static boolean same(Object first, Object second) {
        return kotlin.jvm.internal.Intrinsics.areEqual(first, second);
    }

    public static boolean equal(Object first, Object second) {
        return kotlin.jvm.internal.Intrinsics.areEqual(first, second);
    }

    /** Intrinsics.compare and kotlin.comparisons.compareValues (nulls first). */
    public static int compareInts(int first, int second) {
        return Integer.compare(first, second);
    }

    public static <T extends Comparable<?>> int compareValues(T first, T second) {
        return kotlin.comparisons.ComparisonsKt.compareValues(first, second);
    }

    /** Modifier.border (Borders.border) under the name the interest chips call. */
    public static Modifier border(androidx.compose.ui.Modifier modifier, float width, long color, Object shape) {
        return Borders.border(modifier, width, color, shape);
    }
}
