/*
 * Extends ErrorCallback with a hook that gets the failing child and may throw.
 */
package unnamed;

public interface ErrorCallback2 extends ErrorCallback {
    void onError(ChildError source, Throwable error) throws Throwable;
}
