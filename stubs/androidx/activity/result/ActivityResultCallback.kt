// Tried against the served androidx.activity 1.9.3 (see README, "Served Android libraries"): the real
// ComponentActivity's onCreate fails here with NoSuchMethodError SavedStateRegistryController.performRestore(Bundle)
// (desktop Compose's savedstate takes SavedState), and activity-compose calls LocalContext/ComposeView, absent
// from desktop Compose; so this stand-in stays.
// Stand-in for androidx.activity.result.ActivityResultCallback (Android only).
package androidx.activity.result

fun interface ActivityResultCallback<O> {
    fun onActivityResult(result: O)
}
