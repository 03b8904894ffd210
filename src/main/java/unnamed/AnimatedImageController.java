/*
 * Keeps a view's drawable in step with image-loading events and a started/stopped lifecycle flag.
 * Each image result (start, success or error) becomes a drawable through ResultDrawables, using
 * the view's resources. The outgoing animatable drawable is stopped, the new drawable is
 * installed, and updateAnimation then starts or stops it according to isStarted. The lifecycle
 * onStart and onStop flip isStarted and reapply it, so an animatable drawable runs only between
 * those two calls.
 */
package unnamed;

import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.view.View;

public abstract class AnimatedImageController implements ImageTarget, LifecycleCallbacks {
    /**
     * Written only by the lifecycle callbacks and read by updateAnimation to choose start or stop;
     * it starts false, so a drawable set before any onStart stays stopped.
     */
    private boolean isStarted;

    public abstract Drawable getDrawable();

    public abstract View getView();

    public abstract void setDrawable(Drawable drawable);

    @Override
    public void onError(ImageResult result) {
        updateImage(result);
    }

    @Override
    public void onStart(ImageResult result) {
        updateImage(result);
    }

    @Override
    public void onStart(RequestState owner) {
        this.isStarted = true;
        updateAnimation();
    }

    @Override
    public void onStop(RequestState owner) {
        this.isStarted = false;
        updateAnimation();
    }

    @Override
    public void onSuccess(ImageResult result) {
        updateImage(result);
    }

    public final void updateAnimation() {
        Drawable drawable = getDrawable();
        Animatable animatable;
        if (drawable instanceof Animatable) {
            animatable = (Animatable) drawable;
        } else {
            animatable = null;
        }
        // Drawables that are not Animatable, and a null drawable, are left untouched.
        if (animatable == null) {
            return;
        }
        if (this.isStarted) {
            animatable.start();
        } else {
            animatable.stop();
        }
    }

    public final void updateImage(ImageResult result) {
        // A null result installs a null drawable, which clears the view instead of failing.
        Drawable unwrap = result != null ? ResultDrawables.toDrawable(result, getView().getResources()) : null;
        Drawable drawable = getDrawable();
        Animatable animatable = drawable instanceof Animatable ? (Animatable) drawable : null;
        // The old drawable is stopped before it is replaced so it does not keep animating once it
        // has left the view.
        if (animatable != null) {
            animatable.stop();
        }
        setDrawable(unwrap);
        updateAnimation();
    }
}
