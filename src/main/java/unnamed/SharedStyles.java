/*
 * Holds two ComposableBlock constants, FIRST and SECOND, created in the static initializer with
 * fixed integer arguments, a false flag, and bodies taken from ComposableBodies.
 */
package unnamed;

public abstract class SharedStyles {
    public static final ComposableBlock FIRST;
    public static final ComposableBlock SECOND;

    static {
        new ComposableBlock(-39202156, false, ComposableBodies.primaryBody);
        new ComposableBlock(1582488484, false, ComposableBodies.secondaryBody);
        FIRST = new ComposableBlock(414328099, false, ComposableBodies.firstStyleBody);
        SECOND = new ComposableBlock(-1514016380, false, ComposableBodies.secondStyleBody);
    }
}
