// androidx.core's ContextCompat.checkSelfPermission under its shrunk name.
package unnamed;

import android.content.Context;

public final class PermissionHelper {
    private PermissionHelper() {}

    public static int checkPermission(Context context, String permission) {
        return androidx.core.content.ContextCompat.checkSelfPermission(context, permission);
    }
}
