/*
 * Closeable that signals closing by emitting Unit on a signal created in the constructor; each
 * call to close emits again, and source is only stored.
 */
package unnamed;

import kotlin.Unit;

public final class SharedFlowCloseable implements CloseableResource {
    public final ActionModeSpec source;
    public SharedFlowCloseable(final ActionModeSpec source) {
        this.source = source;
        this.signal = ComposeLayoutHelper.createSignal(0, 7, null);
    }
    public final ScaleHandler signal;

    @Override
    public final void close() {
        Unit signal = Unit.INSTANCE;
        this.signal.emit(signal);
    }
}
