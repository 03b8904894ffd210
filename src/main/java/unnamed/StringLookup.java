package unnamed;

/**
 * Each method takes the same integer key.
 */
public interface StringLookup {
    String getKeyName(int i);

    String getString(int i);

    boolean hasValue(int i);

    Object find(String key);

    /** stringResource(id) in composition (the settings rows read their labels with it). */
    static String compositionState(int id, Composer composer) {
        return w82.R(id, composer);
    }
}
