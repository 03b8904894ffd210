package unnamed;

/**
 * Holds shrunk Compose statics, size modifiers ([SizeModifiers]): c = fillMaxSize, d = fillMaxWidth(fraction),
 * l = size, h = heightIn, q = widthIn, o = sizeIn, f = height, p = width (on the empty modifier).
 */
public final class i86 {
    private i86() {}

    public static final Modifier c = SizeModifiers.fillMaxSize;

    public static Modifier d(androidx.compose.ui.Modifier modifier, float fraction) { return SizeModifiers.fillMaxWidth(modifier, fraction); }
    public static Modifier l(androidx.compose.ui.Modifier modifier, float size) { return SizeModifiers.size(modifier, size); }
    public static Modifier h(androidx.compose.ui.Modifier modifier, float min, float max, int mask) { return SizeModifiers.heightIn(modifier, min, max, mask); }
    public static Modifier q(androidx.compose.ui.Modifier modifier, float min, float max, int mask) { return SizeModifiers.widthIn(modifier, min, max, mask); }
    public static Modifier o(androidx.compose.ui.Modifier modifier, float minWidth, float minHeight, float maxWidth, int mask) { return SizeModifiers.sizeIn(modifier, minWidth, minHeight, maxWidth, mask); }
    public static Modifier f(androidx.compose.ui.Modifier modifier, float height) { return SizeModifiers.height(modifier, height); }
    public static Modifier p(float width) { return SizeModifiers.width(width); }
}
