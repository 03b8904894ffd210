package unnamed;

/** A source of a value (newValue), as the shrunk code names Function0. */
public interface ValueSource extends ld2 {
    Object newValue();

    @Override
    default Object d() { return newValue(); }
}
