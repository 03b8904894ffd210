/*
 * Holds a StateKind and its SettingsValues together in final fields, with no behavior.
 */
package unnamed;

public final class StateSettings {
    public final StateKind state;
    public final SettingsValues settings;

    public StateSettings(StateKind state, SettingsValues settings) {
        this.state = state;
        this.settings = settings;
    }
}
