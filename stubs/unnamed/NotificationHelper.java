// androidx.core's NotificationManagerCompat under its shrunk name, under the two field names the
// code reads.
package unnamed;

import android.content.Context;
import androidx.core.app.NotificationManagerCompat;

public final class NotificationHelper {
    public final NotificationManagerCompat notificationManager;
    public final NotificationManagerCompat manager;

    public NotificationHelper(Context context) {
        notificationManager = manager = NotificationManagerCompat.from(context);
    }
}
