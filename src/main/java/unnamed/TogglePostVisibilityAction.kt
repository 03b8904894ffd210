/*
 * Flips one visibility setting of a post through AppealRepository and reports the outcome through
 * two Compose states. The label picks the setting: 0 is profile hidden, 1 is show on map, and
 * anything else is share allowed. The class is itself a suspend lambda over CoroutineScope, so it
 * can be launched directly, and invoke just calls run.
 */
package unnamed

import android.content.res.Resources
import androidx.compose.runtime.MutableState
import com.evmevia.app.R
import com.evmevia.app.core.model.Post

class TogglePostVisibilityAction(
    private val repository: AppealRepository,
    private val post: Post,
    private val visible: Boolean,
    private val resources: Resources,
    private val visibleState: MutableState<Any>,
    private val toastMessage: MutableState<String?>,
    private val label: Byte
) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
    /** As the post menu launches it (BadgeActionLauncher kind 3), with a (null) continuation. */
    constructor(repository: AppealRepository, post: Post, visible: Boolean, resources: Resources, visibleState: MutableState<Any>,
                toastMessage: MutableState<String?>, continuation: kotlin.coroutines.Continuation<*>?, label: Byte) :
        this(repository, post, visible, resources, visibleState, toastMessage, label)

    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) = run()

    suspend fun run() {
        // Each repository call receives the negation of visible. For example, visible true with
        // label 1 calls setPostShowOnMap(id, false), stores false and shows som_hidden_toast. With
        // label 0 the same input calls setPostProfileHidden(id, false) and shows pv_shown_toast.
        val visibleFlag = !visible
        val result = runCatching {
            when (label.toInt()) {
                0 -> repository.setPostProfileHidden(post.id, visibleFlag)
                1 -> repository.setPostShowOnMap(post.id, visibleFlag)
                else -> repository.setPostShareAllowed(post.id, visibleFlag)
            }
        }

        if (result.isSuccess) {
            when (label.toInt()) {
                0 -> {
                    // Label 0 stores an updated copy of the post, while labels 1 and up store the
                    // bare Boolean; visibleState, typed Any, holds either.
                    visibleState.value = post.copy(profileHidden = visibleFlag)
                    toastMessage.value = resources.getString(
                        if (visible) R.string.pv_shown_toast else R.string.pv_hidden_toast
                    )
                }
                1 -> {
                    visibleState.value = visibleFlag
                    toastMessage.value = resources.getString(
                        if (visible) R.string.som_hidden_toast else R.string.som_shown_toast
                    )
                }
                else -> {
                    visibleState.value = visibleFlag
                    toastMessage.value = resources.getString(
                        if (visible) R.string.sa_off_toast else R.string.sa_on_toast
                    )
                }
            }
        }

        // A failed call leaves visibleState unchanged and sets only the generic failure toast.
        if (result.isFailure) {
            toastMessage.value = resources.getString(R.string.pv_failed)
        }
    }
}
