package unnamed;

/** Stands in for androidx.compose.ui.unit.Dp's companion under its shrunk name: x02.d = Dp.Unspecified (guess). */
public final class x02 {
    private x02() {}

    public static final Object Companion = androidx.compose.ui.unit.Dp.Companion;
    public static final float d = Float.NaN;
}
