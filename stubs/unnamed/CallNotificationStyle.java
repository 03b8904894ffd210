// androidx.core's NotificationCompat.CallStyle under its shrunk name: the call type (1 incoming,
// 2 ongoing, 3 screening) picks the real style's factory.
package unnamed;

import android.app.PendingIntent;
import androidx.core.app.NotificationCompat;

public final class CallNotificationStyle {
    final NotificationCompat.CallStyle style;

    public CallNotificationStyle(int type, CallPerson person, PendingIntent hangUp, PendingIntent decline, PendingIntent answer) {
        style = type == 1 ? NotificationCompat.CallStyle.forIncomingCall(person.toPerson(), decline, answer)
                : type == 3 ? NotificationCompat.CallStyle.forScreeningCall(person.toPerson(), hangUp, answer)
                : NotificationCompat.CallStyle.forOngoingCall(person.toPerson(), hangUp);
    }
}
