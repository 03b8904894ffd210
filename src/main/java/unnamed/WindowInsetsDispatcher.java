/*
 * Passes insets to the view's own dispatchApplyWindowInsets and returns the insets that call gives
 * back.
 */
package unnamed;

import android.view.View;
import android.view.WindowInsets;

public abstract class WindowInsetsDispatcher {

    public static WindowInsets dispatchInsets(View view, WindowInsets insets) {
        int flags = InsetsConfig.flags;
    	return view.dispatchApplyWindowInsets(insets);
    }
}
