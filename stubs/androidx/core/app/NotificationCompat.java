// Stands in for androidx.core's NotificationCompat.Builder (Android-only library): hands on to the
// platform Notification.Builder.
package androidx.core.app;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;

public final class NotificationCompat {
    private NotificationCompat() {}

    public static class Builder {
        private final Notification.Builder builder;

        public Builder(Context context, String channelId) { builder = new Notification.Builder(context, channelId); }
        public Builder setSmallIcon(int icon) { builder.setSmallIcon(icon); return this; }
        public Builder setContentTitle(CharSequence title) { builder.setContentTitle(title); return this; }
        public Builder setContentText(CharSequence text) { builder.setContentText(text); return this; }
        public Builder setAutoCancel(boolean autoCancel) { builder.setAutoCancel(autoCancel); return this; }
        public Builder setContentIntent(PendingIntent intent) { builder.setContentIntent(intent); return this; }
        public Builder setVisibility(int visibility) { builder.setVisibility(visibility); return this; }
        public Builder setPublicVersion(Notification notification) { builder.setPublicVersion(notification); return this; }
        public Notification build() { return builder.build(); }
    }
}
