// androidx.core's NotificationCompat.Builder as the code reads it (shrunk names): the icon and flags
// it sets on a notification and the public fields go to the real builder when it builds.
package unnamed;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import androidx.core.app.NotificationCompat;

public final class NotificationBuilder extends NotificationCompat.Builder {
    public final Notification notification = new Notification();
    public PendingIntent contentIntent;
    public String category;
    public int visibility;
    public CharSequence contentText;

    public NotificationBuilder(Context context, String channelId) { super(context, channelId); }

    public void setStyle(CallNotificationStyle style) { setStyle(style.style); }

    public void setFlag(int flag, boolean on) {
        notification.flags = on ? notification.flags | flag : notification.flags & ~flag;
    }

    public static CharSequence limitCharSequenceLength(CharSequence text) {
        return NotificationCompat.Builder.limitCharSequenceLength(text);
    }

    @Override
    public Notification build() {
        setSmallIcon(notification.icon).setOngoing((notification.flags & Notification.FLAG_ONGOING_EVENT) != 0)
                .setContentIntent(contentIntent).setCategory(category).setVisibility(visibility).setContentText(contentText);
        return super.build();
    }
}
