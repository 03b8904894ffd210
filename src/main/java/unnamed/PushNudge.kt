package unnamed

import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.layout.Column
import androidx.compose.material3.Card
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import com.evmevia.app.R

/**
 * The home screen's notification nudge. SupabaseAuthCoroutine mode 3 decides whether it shows (notifications
 * off, at most twice, 7 days apart, from [NotificationPrefs]); shown, it counts itself there. Allow asks for
 * POST_NOTIFICATIONS and the answer goes to DispatchingLambda kind 25 (reported, a grant records the push consent),
 * which closes the nudge through its ProfileEditor. The tree holds no nudge composable: this is the plainest one.
 */
@Composable
fun PushNudge(modifier: Modifier) {
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    val prefs = remember { NotificationPrefs(context) }
    val shown = remember { MutableState(false) }
    LaunchedEffect(Unit) {
        runCatching { (SupabaseAuthCoroutine(context, prefs, ValueProvider { null }, shown, null, 3) as suspend (Any?) -> Any?)(null) }
        if (shown.value == true) prefs.prefs.edit().putInt("count", prefs.prefs.getInt("count", 0) + 1)
            .putLong("last", (prefs.clock.newValue() as Number).toLong()).apply()
    }
    val close = remember { object : ProfileEditor { override fun d(): Any? { shown.value = false; return null } } }
    val answer = remember { DispatchingLambda(CoroutineScope.of(scope), context, close, 25) }
    val ask = rememberLauncherForActivityResult(ActivityResultContracts.RequestPermission()) { answer.invoke(it) }
    if (shown.value != true) return
    Card(modifier) {
        Column {
            Text(stringResource(R.string.push_nudge))
            TextButton({ ask.launch("android.permission.POST_NOTIFICATIONS") }, Modifier.testTag("push_nudge_allow")) { Text(stringResource(R.string.push_allow)) }
        }
    }
}
