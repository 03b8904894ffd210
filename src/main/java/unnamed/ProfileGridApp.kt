package unnamed

import android.content.res.Resources
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.Text
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import com.evmevia.app.R
import com.evmevia.app.core.model.Post
import kotlinx.coroutines.launch

// The app's pieces that the profile's post grid (ProfilePostItem) names: its pager (the header's tab), a cell's long
// press (MultiLambda 24) and the menu's dismissal (StateLambda 11) and content (PostMenuContent: pin or unpin).

/** The profile's pager as the grid reads it: the selected page (0 = posts). */
fun interface ComposeController {
    fun currentPage(): Int

    /** An Animatable's animateTo as ThrottledCollector calls it on an animation owner's controller; the pager animates nothing. */
    suspend fun submit(targetValue: Float, spec: ChatUiState) {}
}

/** Merged small actions; kind 24 opens the pin menu of [post] (the menu state holds the post's id). */
class MultiLambda(@JvmField val kind: Byte, @JvmField val post: Post, @JvmField val state: Any?, @JvmField val flag: Boolean) : ld2, Action {
    override fun d(): Any? {
        @Suppress("UNCHECKED_CAST")
        (state as jf4<Any?>).value = post.id
        return Unit
    }
}

/** Merged state resets; kind 11 closes the pin menu (its state back to null). */
class StateLambda(@JvmField val state: Any?, @JvmField val kind: Byte) : ld2, Action {
    override fun d(): Any? {
        @Suppress("UNCHECKED_CAST")
        (state as jf4<Any?>).value = null
        return Unit
    }
}

/**
 * The pin menu of a grid cell on my profile: Pin (or Unpin a pinned post) runs pin_post / unpin_post, then the pinned ids
 * are read again; the menu closes first. The other states are the menu's further entries', which the tree does not hold.
 */
class PostMenuContent(
    @JvmField val scope: LaunchScope, @JvmField val onDone: Any?, @JvmField val pinnedIds: ObservableValue, @JvmField val firstState: ObservableValue,
    @JvmField val secondState: ObservableValue, @JvmField val menuPostId: ObservableValue, @JvmField val thirdState: ObservableValue,
    @JvmField val profileRemote: ProfileRemote, @JvmField val resources: Resources, @JvmField val post: Post, @JvmField val extra: String?,
) : Function3<Any?, Any?, Any?, Any?> {
    override fun invoke(scope: Any?, composer: Any?, changed: Any?): Any? = (composer as Composer).compose {
        val pinned = post.id in (pinnedIds.value as List<*>)
        DropdownMenuItem({ Text(stringResource(if (pinned) R.string.pf_unpin else R.string.pf_pin)) }, {
            menuPostId.value = null
            this.scope.launch {
                runCatching { InterestRepository.setPostPinned(post.id, !pinned) }
                ProfileRemote.findUserId()?.let { me -> runCatching { InterestRepository.fetchPinnedPostIds(me) }.onSuccess { pinnedIds.value = it } }
            }
        }, androidx.compose.ui.Modifier.testTag("profile_pin_toggle"))
    }
}
