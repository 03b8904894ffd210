// Tried against the served androidx.activity 1.9.3 (see README, "Served Android libraries"): the real
// ComponentActivity's onCreate fails here with NoSuchMethodError SavedStateRegistryController.performRestore(Bundle)
// (desktop Compose's savedstate takes SavedState), and activity-compose calls LocalContext/ComposeView, absent
// from desktop Compose; so this stand-in stays.
// Stand-in for androidx.activity.compose.rememberLauncherForActivityResult (Android only): the launcher is
// registered with the activity in LocalContext (unnamed.BaseActivity, the ComponentActivity stand-in) once for the
// launcher's life, as androidx keeps one registration and only updates its contract: a launch and its result go
// through the latest contract, and the result to the latest onResult.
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
    private val current: State<ActivityResultContract<I, O>>,
    private val launcher: ActivityResultLauncher<I>,
) : ActivityResultLauncher<I>() {
    override val contract: ActivityResultContract<I, O> get() = current.value
    override fun launch(input: I) = launcher.launch(input)

    override fun unregister() = throw UnsupportedOperationException("Registration is automatically handled by rememberLauncherForActivityResult")
}

@Composable
fun <I, O> rememberLauncherForActivityResult(contract: ActivityResultContract<I, O>, onResult: (O) -> Unit): ManagedActivityResultLauncher<I, O> {
    val currentOnResult = rememberUpdatedState(onResult)
    val activity = LocalContext.current as BaseActivity
    val current = rememberUpdatedState(contract)
    val launcher = remember { activity.registerForActivityResult(LatestContract(current)) { currentOnResult.value(it) } }
    DisposableEffect(launcher) { onDispose { launcher.unregister() } }
    return remember { ManagedActivityResultLauncher(current, launcher) }
}

/** The contract a registration keeps: it hands each call to the launcher's latest contract. */
private class LatestContract<I, O>(private val current: State<ActivityResultContract<I, O>>) : ActivityResultContract<I, O>() {
    override fun createIntent(context: android.content.Context, input: I) = current.value.createIntent(context, input)
    override fun parseResult(resultCode: Int, intent: android.content.Intent?) = current.value.parseResult(resultCode, intent)
    override fun getSynchronousResult(context: android.content.Context, input: I) = current.value.getSynchronousResult(context, input)
}
