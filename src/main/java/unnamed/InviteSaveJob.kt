/*
 * Saves an invite flag through RegionRepository. If the save throws, it puts the given stats back
 * into progressState and shows a save-later message.
 */
package unnamed

import android.content.res.Resources
import androidx.compose.runtime.MutableState
import com.evmevia.app.R
import com.evmevia.app.feature.share.InviteStats

class InviteSaveJob(
    private val isSaving: Boolean,
    private val stats: InviteStats?,
    private val resources: Resources,
    private val progressState: MutableState<InviteStats?>,
    private val messageState: MutableState<String?>,
    private val variant: Byte,
) {

    suspend fun run() {
        // The variant decides which of the two flags receives the value
        val saveResult = runCatching {
            // Variant 0 writes primary, and every other value writes secondary.
            if (variant == 0.toByte()) {
                RegionRepository.updateInviteFlags(primary = isSaving)
            } else {
                RegionRepository.updateInviteFlags(secondary = isSaving)
            }
        }

        // On success both states are left as they were.
        if (saveResult.isFailure) {
            progressState.value = stats
            messageState.value = resources.getString(R.string.st_save_later)
        }
    }
}
