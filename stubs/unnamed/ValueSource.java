package unnamed;

/** A source of a value (newValue), as the shrunk code names Function0. */
public interface ValueSource {
    Object newValue();
}
