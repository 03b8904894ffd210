/*
 * Walks a view tree depth first to deliver window-insets animation events to callbacks stored as
 * view tags. The prepare, start, progress and end methods each look up the current view's
 * callback, invoke it, and recurse into children unless that callback's dispatchMode is 0. Start
 * is the exception: it keeps walking below such a view but passes stopped as true, so descendants
 * still get insets stored but no onStart. Progress gives each child the insets returned by the
 * closest callback above it on the path.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;
import android.view.animation.PathInterpolator;

import com.evmevia.app.R;

import java.util.List;

public final class WindowInsetsAnimationDispatcher extends InsetsAnimationBase {
    public static final PathInterpolator emphasizedInterpolator = new PathInterpolator(0.0f, 1.1f, 0.0f, 1.0f);
    public static final TableInterpolator defaultSpec = new TableInterpolator(TableInterpolator.VALUES);
    public static final DecelerateInterpolator decelerateInterpolator = new DecelerateInterpolator(1.5f);
    public static final AccelerateInterpolator accelerateInterpolator = new AccelerateInterpolator(1.5f);

    public static void dispatchPrepare(View view, AnimationParams params) {
        InsetsCallbackHolder callback = getCallback(view);
        if (callback != null) {
            callback.onPrepare(params);
            // dispatchMode 0 means this callback consumes the event, so no descendant is visited.
            if (callback.dispatchMode == 0) {
                return;
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup viewGroup = (ViewGroup) view;
            for (int i = 0; i < viewGroup.getChildCount(); i++) {
                dispatchPrepare(viewGroup.getChildAt(i), params);
            }
        }
    }

    public static void dispatchStart(View view, AnimationParams params, InsetsState insetsState, boolean stopped) {
        InsetsCallbackHolder callback = getCallback(view);
        if (callback != null) {
            callback.insets = insetsState;
            // Once stopped is true, deeper callbacks get no onStart, but each still has its insets
            // field set to insetsState.
            if (!stopped) {
                callback.onStart(params);
                if (callback.dispatchMode == 0) {
                    stopped = true;
                }
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup viewGroup = (ViewGroup) view;
            for (int i = 0; i < viewGroup.getChildCount(); i++) {
                dispatchStart(viewGroup.getChildAt(i), params, insetsState, stopped);
            }
        }
    }

    public static void dispatchProgress(View view, InsetsState insetsState, List list) {
        InsetsCallbackHolder callback = getCallback(view);
        if (callback != null) {
            // Children receive the insets this callback returns, not the ones passed in, so
            // changes made here flow down the subtree.
            insetsState = callback.onProgress(insetsState, list);
            if (callback.dispatchMode == 0) {
                return;
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup viewGroup = (ViewGroup) view;
            for (int i = 0; i < viewGroup.getChildCount(); i++) {
                dispatchProgress(viewGroup.getChildAt(i), insetsState, list);
            }
        }
    }

    public static void dispatchEnd(View view, AnimationParams params, AnimationState animationState) {
        InsetsCallbackHolder callback = getCallback(view);
        if (callback != null) {
            callback.onEnd(params, animationState);
            if (callback.dispatchMode == 0) {
                return;
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup viewGroup = (ViewGroup) view;
            for (int i = 0; i < viewGroup.getChildCount(); i++) {
                dispatchEnd(viewGroup.getChildAt(i), params, animationState);
            }
        }
    }

    public static InsetsCallbackHolder getCallback(View view) {
        // Only a CallbackWrapper tag counts. Any other tag, or none, gives null, and the view is
        // treated as having no callback.
        Object tag = view.getTag(R.id.tag_window_insets_animation_callback);
        if (tag instanceof CallbackWrapper) {
            return ((CallbackWrapper) tag).callback;
        }
        return null;
    }

    /**
     * Passes the type mask, interpolator and duration in milliseconds to the base class unchanged.
     */
    public WindowInsetsAnimationDispatcher(int typeMask, Interpolator interpolator, long durationMillis) {
        super(typeMask, interpolator, durationMillis);
    }
}
