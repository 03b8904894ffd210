// Tried against the served androidx.activity 1.9.3 (see README, "Served Android libraries"): the real
// ComponentActivity's onCreate fails here with NoSuchMethodError SavedStateRegistryController.performRestore(Bundle)
// (desktop Compose's savedstate takes SavedState), and activity-compose calls LocalContext/ComposeView, absent
// from desktop Compose; so this stand-in stays.
// Stand-in for androidx.activity.compose.BackHandler (Android only): hands on to Compose's own back handler.
package androidx.activity.compose

import androidx.compose.runtime.Composable
import androidx.compose.ui.ExperimentalComposeUiApi

@OptIn(ExperimentalComposeUiApi::class)
@Composable
fun BackHandler(enabled: Boolean = true, onBack: () -> Unit) = androidx.compose.ui.backhandler.BackHandler(enabled, onBack)
