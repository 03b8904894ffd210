package unnamed;

/**
 * Holds shrunk Compose statics, padding modifiers ([Paddings]): o0 = padding(start, top, end, bottom) with a
 * mask of defaults, n0 = padding(start, top, end, bottom), m0 = padding(horizontal, vertical) with a mask,
 * l0 = padding(horizontal, vertical), k0 = padding(all).
 */
public final class up {
    private up() {}

    public static Modifier o0(androidx.compose.ui.Modifier m, float start, float top, float end, float bottom, int mask) { return Paddings.paddingDefaults(m, start, top, end, bottom, mask); }
    public static Modifier n0(androidx.compose.ui.Modifier m, float start, float top, float end, float bottom) { return Paddings.padding(m, start, top, end, bottom); }
    public static Modifier m0(androidx.compose.ui.Modifier m, float horizontal, float vertical, int mask) { return Paddings.padding(m, horizontal, vertical, mask); }
    public static Modifier l0(androidx.compose.ui.Modifier m, float horizontal, float vertical) { return Paddings.padding(m, horizontal, vertical); }
    public static Modifier k0(androidx.compose.ui.Modifier m, float all) { return Paddings.padding(m, all); }

    /** Compose foundation's platform defaults (read and not used further by the key mapping). */
    static final hv0 v = new hv0();
}
