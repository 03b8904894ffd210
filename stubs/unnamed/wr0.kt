package unnamed

import android.app.Activity

/** Holds shrunk statics of androidx.activity.compose: a = setContent (see [ComposeHost.setContent]). */
object wr0 {
    @JvmStatic
    fun a(activity: Activity, content: Any) = ComposeHost.setContent(activity, content)
}
