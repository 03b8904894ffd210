/*
 * Stores a single Controller reference given at construction.
 */
package unnamed;

public final class ControllerHolder {
    public final Controller owner;

    public ControllerHolder(Controller controller) {
        this.owner = controller;
    }
}
