/*
 * Writes one boolean setting through InterestRepository, chosen by label: 0 writes the show-track
 * setting, and any other value writes the analytics-off setting.
 */
package unnamed

import android.content.res.Resources
import androidx.compose.runtime.MutableState
import com.evmevia.app.R

class SaveLaterAction(
    private val repository: InterestRepository,
    private val enabled: Boolean,
    private val initial: Boolean,
    private val resources: Resources,
    private val state: MutableState<Boolean>,
    private val message: MutableState<String?>,
    private val label: Byte
) {
    suspend fun run() {
        val result = runCatching {
            when (label.toInt()) {
                0 -> repository.setShowTrackEnabled(enabled)
                else -> repository.setAnalyticsOff(enabled)
            }
        }

        // On success, label 0 refreshes StatsHolder; any other label calls update(true, enabled)
        // on the Analytics instance.
        if (result.isSuccess) {
            when (label.toInt()) {
                0 -> StatsHolder.refresh()
                else -> Analytics.instance().also { themeCache ->
                    themeCache.update(true, enabled)
                }
            }
        }

        // On failure, state reverts to initial and message gets the save-later string; a
        // successful save writes neither.
        if (result.isFailure) {
            state.value = initial
            message.value = resources.getString(R.string.st_save_later)
        }
    }
}
