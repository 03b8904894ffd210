// Tried against the served androidx.activity 1.9.3 (see README, "Served Android libraries"): the real
// ComponentActivity's onCreate fails here with NoSuchMethodError SavedStateRegistryController.performRestore(Bundle)
// (desktop Compose's savedstate takes SavedState), and activity-compose calls LocalContext/ComposeView, absent
// from desktop Compose; so this stand-in stays.
package unnamed

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContract
import androidx.activity.result.contract.ActivityResultContracts.RequestMultiplePermissions
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry

/**
 * Stands in for androidx.activity.ComponentActivity (Android only; also named vr0): an Activity that is a
 * LifecycleOwner, registers activity-result launchers and hands their results back. Its Compose content goes
 * through [ComposeHost.setContent].
 */
open class BaseActivity : Activity(), LifecycleOwner {
    private val registry = LifecycleRegistry.createUnsafe(this)
    private val launchers = HashMap<Int, (Int, Intent?) -> Unit>()
    private var launcherCount = 0

    override val lifecycle: Lifecycle get() = registry

    override fun onCreate(savedInstanceState: Bundle?) { super.onCreate(savedInstanceState); registry.handleLifecycleEvent(Lifecycle.Event.ON_CREATE) }
    override fun onStart() { super.onStart(); registry.handleLifecycleEvent(Lifecycle.Event.ON_START) }
    override fun onResume() { super.onResume(); registry.handleLifecycleEvent(Lifecycle.Event.ON_RESUME) }
    override fun onPause() { registry.handleLifecycleEvent(Lifecycle.Event.ON_PAUSE); super.onPause() }
    override fun onStop() { registry.handleLifecycleEvent(Lifecycle.Event.ON_STOP); super.onStop() }
    override fun onDestroy() { registry.handleLifecycleEvent(Lifecycle.Event.ON_DESTROY); ComposeHost.dispose(this); super.onDestroy() }

    fun <I, O> registerForActivityResult(contract: ActivityResultContract<I, O>, callback: (O) -> Unit): ActivityResultLauncher<I> {
        // A fresh code each time: a size-based one came back after an unregister and overwrote a live launcher.
        val code = 0xff00 + launcherCount++
        launchers[code] = { resultCode, data -> callback(contract.parseResult(resultCode, data)) }
        return object : ActivityResultLauncher<I>() {
            override val contract = contract

            override fun launch(input: I) {
                val now = contract.getSynchronousResult(this@BaseActivity, input)
                if (now != null) return callback(now.value)
                val intent = contract.createIntent(this@BaseActivity, input)
                if (intent.action == RequestMultiplePermissions.ACTION_REQUEST_PERMISSIONS) {
                    requestPermissions(intent.getStringArrayExtra(RequestMultiplePermissions.EXTRA_PERMISSIONS)!!, code)
                } else {
                    startActivityForResult(intent, code)
                }
            }

            override fun unregister() { launchers.remove(code) }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        launchers[requestCode]?.invoke(resultCode, data) ?: super.onActivityResult(requestCode, resultCode, data)
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        val data = Intent().putExtra(RequestMultiplePermissions.EXTRA_PERMISSIONS, permissions)
            .putExtra(RequestMultiplePermissions.EXTRA_PERMISSION_GRANT_RESULTS, grantResults)
        launchers[requestCode]?.invoke(RESULT_OK, data) ?: super.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }
}
