/*
 * Sends the trimmed profile fields to the repository, then either calls onSuccess or stores an
 * error message, and finally clears the saving flag.
 */
package unnamed

import android.content.res.Resources
import androidx.compose.runtime.MutableState
import com.evmevia.app.R
import com.evmevia.app.feature.profile.MyProfile

suspend fun saveProfile(
    profileRepository: ProfileRemote,
    nameState: MutableState<String>,
    titleState: MutableState<String>,
    subtitleState: MutableState<String>,
    profileState: MutableState<MyProfile?>,
    locationState: MutableState<String>,
    onSuccess: ValueProvider,
    resources: Resources,
    errorState: MutableState<String?>,
    savingState: MutableState<Boolean>
) {
    // Any Throwable, cancellation included, becomes the result, and null means the update
    // succeeded.
    val result = try {

        val updated = nameState.value.trim()
        val jobTitle = titleState.value.trim()

        // Blank bio, gender and location are sent as null, while the trimmed name is sent even
        // when it is empty.
        profileRepository.updateProfile(
            ProfileUpdate(
                username = updated,
                bio = jobTitle.takeIf { it.isNotEmpty() },
                gender = subtitleState.value.trim().takeIf { it.isNotEmpty() },
                birthday = profileState.value?.birthday,
                location = locationState.value.trim().takeIf { it.isNotEmpty() }
            )
        )
        null
    } catch (error: Throwable) {
        error
    }

    if (result == null) onSuccess.newValue()

    result?.let {
        var msg = StringUtils.errorMessage(resources, it)
        // When the mapped message equals the reload string, the save-failure string is shown
        // instead.
        if (msg == resources.getString(R.string.reload)) msg = resources.getString(R.string.ep_save_failed)
        errorState.value = msg
    }
    savingState.value = false
}
