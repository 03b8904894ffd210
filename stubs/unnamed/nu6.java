package unnamed;

/** Compose's TextFieldValue: a = text (an annotated string, {@link fj}), b = selection (packed TextRange); a(...) = copy. */
public final class nu6 {
    public final fj a;
    public final long b;

    public nu6(Object text, long selection) {
        this.a = text instanceof fj ? (fj) text : new fj(String.valueOf(text));
        this.b = selection;
    }

    public static nu6 a(nu6 value, Object text, long selection, int mask) {
        return new nu6(text == null ? value.a : text, selection);
    }
}
