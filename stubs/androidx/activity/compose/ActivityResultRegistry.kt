// Tried against the served androidx.activity 1.9.3 (see README, "Served Android libraries"): the real
// ComponentActivity's onCreate fails here with NoSuchMethodError SavedStateRegistryController.performRestore(Bundle)
// (desktop Compose's savedstate takes SavedState), and activity-compose calls LocalContext/ComposeView, absent
// from desktop Compose; so this stand-in stays.
// Stand-in for androidx.activity.compose.rememberLauncherForActivityResult (Android only): the launcher is
// registered with the activity in LocalContext (unnamed.BaseActivity, the ComponentActivity stand-in), which
// hands the result to the latest onResult.
package androidx.activity.compose

import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContract
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.platform.LocalContext
import unnamed.BaseActivity

class ManagedActivityResultLauncher<I, O> internal constructor(
    private val current: State<Pair<ActivityResultContract<I, O>, ActivityResultLauncher<I>>>,
) : ActivityResultLauncher<I>() {
    override val contract: ActivityResultContract<I, O> get() = current.value.first
    override fun launch(input: I) = current.value.second.launch(input)

    override fun unregister() = throw UnsupportedOperationException("Registration is automatically handled by rememberLauncherForActivityResult")
}

@Composable
fun <I, O> rememberLauncherForActivityResult(contract: ActivityResultContract<I, O>, onResult: (O) -> Unit): ManagedActivityResultLauncher<I, O> {
    val currentOnResult = rememberUpdatedState(onResult)
    val activity = LocalContext.current as BaseActivity
    val launcher = remember(contract) { activity.registerForActivityResult(contract) { currentOnResult.value(it) } }
    DisposableEffect(launcher) { onDispose { launcher.unregister() } }
    // As androidx's, the launcher handed out stays the same when the contract changes and launches the latest registration.
    val current = rememberUpdatedState(contract to launcher)
    return remember { ManagedActivityResultLauncher(current) }
}
