/*
 * Counts the activities that are currently started by keeping the shared static
 * LazyFactory.startedCount in step with lifecycle callbacks. Each start adds one, each stop
 * removes one, and the value is held at zero or above. The other callbacks do nothing, so the
 * counter only moves for activities this tracker receives callbacks for.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

public final class ActivityTracker implements Application.ActivityLifecycleCallbacks {
    @Override // android.app.Application.ActivityLifecycleCallbacks
    public final void onActivityCreated(Activity activity, Bundle bundle) {
    }

    @Override // android.app.Application.ActivityLifecycleCallbacks
    public final void onActivityDestroyed(Activity activity) {
    }

    @Override // android.app.Application.ActivityLifecycleCallbacks
    public final void onActivityPaused(Activity activity) {
    }

    @Override // android.app.Application.ActivityLifecycleCallbacks
    public final void onActivityResumed(Activity activity) {
    }

    @Override // android.app.Application.ActivityLifecycleCallbacks
    public final void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override // android.app.Application.ActivityLifecycleCallbacks
    public final void onActivityStarted(Activity activity) {
        LazyFactory.startedCount++;
    }

    @Override // android.app.Application.ActivityLifecycleCallbacks
    public final void onActivityStopped(Activity activity) {
        // Count of started activities never drops below zero.
        int i = LazyFactory.startedCount - 1;
        // Example: a stop that arrives while the count is 0 gives -1 here, which is reset to 0 so
        // the next start brings it to 1.
        if (i < 0) {
            i = 0;
        }
        LazyFactory.startedCount = i;
    }
}
