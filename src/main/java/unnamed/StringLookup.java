package unnamed;

/**
 * Each method takes the same integer key.
 */
public interface StringLookup {
    String getKeyName(int i);

    String getString(int i);

    boolean hasValue(int i);

    Object find(String key);
}
