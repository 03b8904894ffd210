package unnamed;

/**
 * Represents the state of a toggleable component.
 */
public enum ToggleState {
    /**
     * The toggleable is checked.
     */
    On,

    /**
     * The toggleable is not checked.
     */
    Off,

    /**
     * The toggleable is in an indeterminate state.
     */
    Indeterminate
}
