/*
 * Settings type that passes zero to its base and adds a mutable timestamp.
 */
package unnamed;

public final class FontSettings extends BaseSettings {
    public long timestamp;

    public FontSettings() {
        super(0);
    }
}
