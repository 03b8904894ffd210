package unnamed;

/** Stands in for androidx.compose.ui.unit.Dp's companion under its shrunk name: x02.d = Dp.Unspecified (guess). */
public final class x02 {
    private x02() {}

    public static final Object Companion = androidx.compose.ui.unit.Dp.Companion;
    public static final float d = Float.NaN;

    /** As the growth far card's state (TaskDispatcher kind 12): a = the dismissed gift types, b = shown. */
    public jf4 a;
    public jf4 b;

    public x02(jf4 a, jf4 b) {
        this.a = a;
        this.b = b;
    }
}
