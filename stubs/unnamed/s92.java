package unnamed;

import android.view.KeyEvent;

/** Compose's key event type of an Android event (G): 2 = down, 1 = up, 0 = unknown. */
public final class s92 {
    private s92() {}

    public static int G(KeyEvent event) {
        return event.getAction() == KeyEvent.ACTION_DOWN ? 2 : event.getAction() == KeyEvent.ACTION_UP ? 1 : 0;
    }

    private static final java.util.WeakHashMap<android.view.View, PoolingListeners> POOLING = new java.util.WeakHashMap<>();

    /** A view's pooling-container listeners (a), made on first use. */
    public static PoolingListeners E(android.view.View view) {
        return POOLING.computeIfAbsent(view, v -> new PoolingListeners());
    }
}
