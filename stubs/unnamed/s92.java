package unnamed;

import android.view.KeyEvent;

/** Compose's key event type of an Android event (G): 2 = down, 1 = up, 0 = unknown. */
public final class s92 {
    private s92() {}

    public static int G(KeyEvent event) {
        return event.getAction() == KeyEvent.ACTION_DOWN ? 2 : event.getAction() == KeyEvent.ACTION_UP ? 1 : 0;
    }
}
