/*
 * Disposing calls View.removeCallbacks on the host's view, so a posted runnable that has not yet
 * run will not run.
 */
package unnamed;

public final class RemoveCallbackDisposable implements Disposable {
    public final CallbackHost host;
    public final Runnable callback;

    public RemoveCallbackDisposable(CallbackHost callbackHost, Runnable runnable) {
        this.host = callbackHost;
        this.callback = runnable;
    }

    @Override
    public final void dispose() {
        this.host.view.removeCallbacks(this.callback);
    }
}
