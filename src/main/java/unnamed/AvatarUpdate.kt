/*
 * Uploads a new avatar by compressing the bitmap to JPEG, getting a URL from the uploader, and
 * saving that URL remotely before copying it into the profile and avatar states. The uploading
 * flag is set for the whole run, and the message state ends with a success or failure text.
 */
package unnamed

import android.content.res.Resources
import android.graphics.Bitmap
import androidx.compose.runtime.MutableState
import com.evmevia.app.R
import com.evmevia.app.feature.profile.MyProfile

class AvatarUpdate(private val uploadingState: MutableState<Boolean>, private val uploader: suspend (ByteArray) -> String, private val sourceBitmap: Bitmap, private val repository: ProfileRemote, private val profileState: MutableState<MyProfile?>, private val avatarState: MutableState<Bitmap?>, private val resources: Resources, private val messageState: MutableState<String?>) {
    suspend operator fun invoke() {
        uploadingState.value = true
        // Whichever step throws skips the rest, so the local states change only after the remote
        // update succeeds.
        val failure = kotlin.runCatching {
            val bytes = NearbyPostsHelper.compressBitmapJpeg(sourceBitmap, 512, 85)
            val url = uploader(bytes)
            repository.updateProfileImage(url, false)
            profileState.value = profileState.value?.copy(avatarUrl = url)
            avatarState.value = sourceBitmap
        }.exceptionOrNull()
        if (failure == null) messageState.value = resources.getString(R.string.pf_avatar_updated)
        failure?.let { messageState.value = StringUtils.describe(resources, it) }
        uploadingState.value = false
    }
}
