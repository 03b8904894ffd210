package unnamed;

import androidx.compose.foundation.layout.Arrangement;

/** Holds shrunk Compose statics: Arrangement's values (a_2 Start, b End, c Top, d Bottom) and k0 = placeSpaceBetween; F0 = kotlin-reflect's upperIfFlexible. */
public final class qn7 {
    private qn7() {}

    public static final unnamed.Arrangement a_2 = new unnamed.Arrangement(Arrangement.INSTANCE.getStart());
    public static final unnamed.Arrangement b = new unnamed.Arrangement(Arrangement.INSTANCE.getEnd());
    public static final unnamed.Arrangement c = new unnamed.Arrangement(Arrangement.INSTANCE.getTop());
    public static final unnamed.Arrangement d = new unnamed.Arrangement(Arrangement.INSTANCE.getBottom());

    public static void k0(int totalSize, int[] sizes, int[] outPositions, boolean reverseInput) {
        Arrangement.INSTANCE.placeSpaceBetween$foundation_layout(totalSize, sizes, outPositions, reverseInput);
    }

    /** kotlin-reflect's upperIfFlexible (FlexibleTypesKt). */
    public static kotlin.reflect.jvm.internal.impl.types.SimpleType F0(kotlin.reflect.jvm.internal.impl.types.UnwrappedType type) {
        return kotlin.reflect.jvm.internal.impl.types.FlexibleTypesKt.upperIfFlexible(type);
    }

    /** material icons: MoreVert (Q), Close (V); w = material3's HorizontalDivider. */
    public static ou2 Q() { return CoreIcons.more(); }
    public static ou2 V() { return CoreIcons.close(); }
    public static void w(int changed, Composer composer) { CoreIcons.divider(composer); }
}
