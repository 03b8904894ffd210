package unnamed;

/** Stands in for an enabled-state holder handed to a Function1 (Compose). */
public interface ToggleFlag {
    boolean isEnabled();
}
