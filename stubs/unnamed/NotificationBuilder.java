// Stands in for androidx.core's NotificationCompat.Builder (Android-only library) as the code
// reads it: public fields and the notification it fills, built by the platform Notification.Builder.
package unnamed;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;

public final class NotificationBuilder {
    private final Context context;
    private final String channelId;
    public final Notification notification = new Notification();
    public PendingIntent contentIntent;
    public String category;
    public int visibility;
    public CharSequence contentText;
    private CallNotificationStyle style;

    public NotificationBuilder(Context context, String channelId) { this.context = context; this.channelId = channelId; }

    public void setStyle(CallNotificationStyle style) { this.style = style; }

    public void setFlag(int flag, boolean on) {
        notification.flags = on ? notification.flags | flag : notification.flags & ~flag;
    }

    public static CharSequence limitCharSequenceLength(CharSequence text) {
        return text != null && text.length() > 5120 ? text.subSequence(0, 5120) : text;
    }

    public Notification build() {
        Notification.Builder b = new Notification.Builder(context, channelId).setSmallIcon(notification.icon)
                .setContentIntent(contentIntent).setCategory(category).setVisibility(visibility).setContentText(contentText)
                .setOngoing((notification.flags & Notification.FLAG_ONGOING_EVENT) != 0);
        if (style != null) b.setStyle(style.style);
        return b.build();
    }
}
