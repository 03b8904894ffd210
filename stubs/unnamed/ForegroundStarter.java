// androidx.core's ServiceCompat.startForeground (its API 29 and API 34 forms) with the call
// notification's id.
package unnamed;

import android.app.Notification;
import android.app.Service;
import androidx.core.app.ServiceCompat;

public final class ForegroundStarter {
    private ForegroundStarter() {}

    /**
     * Passes the fixed id 51729, where ServiceCompat takes the id from its caller.
     */
    public static void startForeground29(Service service, Notification notification, int type) {
        ServiceCompat.startForeground(service, 51729, notification, type);
    }

    public static void startForeground34(Service service, Notification notification, int type) {
        ServiceCompat.startForeground(service, 51729, notification, type);
    }
}
