// Tried against the served androidx.activity 1.9.3 (see README, "Served Android libraries"): the real
// ComponentActivity's onCreate fails here with NoSuchMethodError SavedStateRegistryController.performRestore(Bundle)
// (desktop Compose's savedstate takes SavedState), and activity-compose calls LocalContext/ComposeView, absent
// from desktop Compose; so this stand-in stays.
// Stand-in for androidx.activity.result.contract.ActivityResultContracts (Android only): the permission and
// content contracts, with the intents and results of the real ones.
package androidx.activity.result.contract

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri

class ActivityResultContracts private constructor() {
    class RequestMultiplePermissions : ActivityResultContract<Array<String>, Map<String, Boolean>>() {
        override fun createIntent(context: Context, input: Array<String>) =
            Intent(ACTION_REQUEST_PERMISSIONS).putExtra(EXTRA_PERMISSIONS, input)

        override fun getSynchronousResult(context: Context, input: Array<String>) =
            if (input.all { context.checkSelfPermission(it) == PackageManager.PERMISSION_GRANTED }) SynchronousResult(input.associateWith { true }) else null

        override fun parseResult(resultCode: Int, intent: Intent?): Map<String, Boolean> {
            if (resultCode != Activity.RESULT_OK || intent == null) return emptyMap()
            val names = intent.getStringArrayExtra(EXTRA_PERMISSIONS) ?: return emptyMap()
            val results = intent.getIntArrayExtra(EXTRA_PERMISSION_GRANT_RESULTS) ?: return emptyMap()
            return names.indices.associate { names[it] to (results[it] == PackageManager.PERMISSION_GRANTED) }
        }

        companion object {
            const val ACTION_REQUEST_PERMISSIONS = "androidx.activity.result.contract.action.REQUEST_PERMISSIONS"
            const val EXTRA_PERMISSIONS = "androidx.activity.result.contract.extra.PERMISSIONS"
            const val EXTRA_PERMISSION_GRANT_RESULTS = "androidx.activity.result.contract.extra.PERMISSION_GRANT_RESULTS"
        }
    }

    class RequestPermission : ActivityResultContract<String, Boolean>() {
        private val multiple = RequestMultiplePermissions()

        override fun createIntent(context: Context, input: String) = multiple.createIntent(context, arrayOf(input))

        override fun getSynchronousResult(context: Context, input: String) =
            multiple.getSynchronousResult(context, arrayOf(input))?.let { SynchronousResult(true) }

        override fun parseResult(resultCode: Int, intent: Intent?) = multiple.parseResult(resultCode, intent).values.firstOrNull() ?: false
    }

    open class GetContent : ActivityResultContract<String, Uri?>() {
        override fun createIntent(context: Context, input: String) =
            Intent(Intent.ACTION_GET_CONTENT).addCategory(Intent.CATEGORY_OPENABLE).setType(input)

        override fun parseResult(resultCode: Int, intent: Intent?) = intent.takeIf { resultCode == Activity.RESULT_OK }?.data
    }

    /** The camera writes a photo to the given Uri; true when it did. */
    open class TakePicture : ActivityResultContract<Uri, Boolean>() {
        override fun createIntent(context: Context, input: Uri) =
            Intent(android.provider.MediaStore.ACTION_IMAGE_CAPTURE).putExtra(android.provider.MediaStore.EXTRA_OUTPUT, input)

        override fun parseResult(resultCode: Int, intent: Intent?) = resultCode == Activity.RESULT_OK
    }
}
