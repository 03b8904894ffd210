/*
 * Holds shared static defaults: a singleton instance, an empty slot-table value and a default
 * config.
 */
package unnamed;

public final class Defaults {

    public static final Defaults INSTANCE = new Defaults();

    public static final ComposeSlotTable defaultValue = ComposeSlotTable.EMPTY;

    public static final DefaultConfig CONFIG = new DefaultConfig();
}
