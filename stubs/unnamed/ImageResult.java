package unnamed;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;

/** Stands in for coil's Image: an image that can be shown as a drawable. */
public interface ImageResult {
    Drawable asDrawable(Resources resources);
}
