/*
 * Declares touch handling that maps a view, timing and layout measurements to a bz4, plus an
 * enabled query.
 */
package unnamed;

import android.view.View;

public interface TouchHandler {
    bz4 handleTouch(View v, boolean isOver, long time, float factor,
                    float contentWidth, boolean usePixels,
                    Density density, float offset);

    boolean isEnabled();
}
