package unnamed;

/** Stands in for kotlin.Unit where the Java code names it {@code n67} ({@code n67.a} is the value). */
public final class n67 {
    public static final n67 a = new n67();

    private n67() {}

    @Override
    public String toString() {
        return "kotlin.Unit";
    }
}
