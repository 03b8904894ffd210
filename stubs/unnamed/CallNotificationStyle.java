// Stands in for androidx.core's NotificationCompat.CallStyle (Android-only library): an ongoing
// call (type 2) with its hang-up action, as the platform Notification.CallStyle.
package unnamed;

import android.app.Notification;
import android.app.PendingIntent;

public final class CallNotificationStyle {
    final Notification.Style style;

    public CallNotificationStyle(int type, CallPerson person, PendingIntent hangUp, PendingIntent decline, PendingIntent answer) {
        style = Notification.CallStyle.forOngoingCall(person.toPerson(), hangUp);
    }
}
