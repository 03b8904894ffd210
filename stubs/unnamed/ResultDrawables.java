package unnamed;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;

/** coil's Image.asDrawable under the name ResultDrawables.toDrawable. */
public final class ResultDrawables {
    private ResultDrawables() {}

    public static Drawable toDrawable(ImageResult image, Resources resources) {
        return image.asDrawable(resources);
    }
}
