/*
 * Fills the title, message and action states by passing them, with context and resources, to
 * ComposeRememberHelper.applyResourceStrings. run does nothing else, so the helper decides what
 * text each state gets.
 */
package unnamed

import android.content.Context
import android.content.res.Resources
import androidx.compose.runtime.MutableState

class ResourceStateJob(
    private val context: Context,
    private val resources: Resources,
    private val titleState: MutableState<String>,
    private val messageState: MutableState<String>,
    private val actionState: MutableState<String>,
    private val variant: Byte,
) {
    suspend fun run() {
        ComposeRememberHelper.applyResourceStrings(context, resources, titleState, messageState, actionState)
    }
}
