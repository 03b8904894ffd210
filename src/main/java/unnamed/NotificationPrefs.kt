package unnamed

import android.content.Context
import android.content.SharedPreferences

/**
 * The notification-permission nudge's record (SupabaseAuthCoroutine mode 3): how many times it was
 * shown (`count`) and when last (`last`), in prefs `rind_push_nudge` (the file name is a guess), and
 * the clock it reads.
 */
class NotificationPrefs(context: Context, @JvmField val clock: ValueProvider = ValueProvider { System.currentTimeMillis() }) {
    @JvmField val prefs: SharedPreferences = context.getSharedPreferences("rind_push_nudge", Context.MODE_PRIVATE)
}
