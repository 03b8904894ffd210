package unnamed;

/** Holds shrunk Compose statics: a = CircleShape, b = RoundedCornerShape(dp), c = RoundedCornerShape(topStart, topEnd). */
public final class zs5 {
    private zs5() {}

    public static final Shape a = Shapes.CIRCLE;

    public static Shape b(float radius) {
        return Shapes.rounded(radius);
    }

    public static Shape c(float topStart, float topEnd) {
        return Shapes.rounded(topStart, topEnd);
    }

    /** The pill shape (CircleShape) as a getter. */
    public static Shape a() {
        return a;
    }
}
