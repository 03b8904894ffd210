// Stands in for androidx.core's NotificationManagerCompat under its shrunk name: the platform
// NotificationManager, under the two field names the code reads.
package unnamed;

import android.app.NotificationManager;
import android.content.Context;

public final class NotificationHelper {
    public final NotificationManager notificationManager;
    public final NotificationManager manager;

    public NotificationHelper(Context context) {
        notificationManager = manager = context.getSystemService(NotificationManager.class);
    }
}
