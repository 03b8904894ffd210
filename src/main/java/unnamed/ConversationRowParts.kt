package unnamed

import android.content.res.Resources
import com.evmevia.app.R
import com.evmevia.app.feature.privacy.PostViewerHide
import kotlinx.coroutines.launch

// The app's pieces that ListItemContent's rows name: the conversation row's tap and cut-off check (kind 0), the hidden
// viewer row's remove action and button (kind 1), and the signed-in id the row compares senders with.

/** A conversation row's tap (kind 4): hands the row to [onClick], which opens the chat. */
class ConversationClick(@JvmField val kind: Byte, @JvmField val onClick: od2, @JvmField val item: Any?, @JvmField val flag: Boolean) : ld2 {
    override fun d(): Any? {
        onClick.invoke(item)
        return Unit
    }
}

/** Whether a conversation is cut off (a block between its members): its row then shows the banner and the unavailable title. */
enum class CutOffState {
    None, CutOff;

    companion object : CutOffStateCompanion()
}

open class CutOffStateCompanion {
    /** A direct chat is cut off when its peer is in [first] or [second] (ids blocked either way). */
    fun evaluate(item: ConversationStateCompanion, first: Set<*>, second: Set<*>): CutOffState {
        if (item.conversation?.isGroup() == true) return CutOffState.None
        val peer = item.peer?.id ?: return CutOffState.None
        return if (peer in first || peer in second) CutOffState.CutOff else CutOffState.None
    }
}

/** The signed-in user's id as the conversation row reads it (f). */
fun interface kj6 { fun f(): String? }

/** A hidden viewer's remove (kind 1): shown again to them; on success the row leaves [hides], else [message] tells. */
class RemoveViewerAction(
    @JvmField val scope: f11, @JvmField val hide: PostViewerHide, @JvmField val resources: Resources,
    @JvmField val hides: jf4<Any?>, @JvmField val message: jf4<Any?>, @JvmField val kind: Byte,
) : ld2 {
    override fun d(): Any? {
        scope.launch {
            runCatching { MultiKindPolicy.KIND_0.setPostViewerHidden(hide.viewerId, false) }
                .onSuccess { hides.value = (hides.value as List<*>) - hide }
                .onFailure { message.value = resources.getString(R.string.st_save_later) }
        }
        return Unit
    }
}

/** The shared repository the remove action depends on (the row rebuilds its action when it changes). */
object AppSingletons {
    @JvmField val REMOVE_ACTION_DEPENDENCY: Any = MultiKindPolicy.KIND_0
}

object PrivacyComposableSingletons {
    @JvmField val removeButtonContent = ks0(-1, false, { _: Any?, c: Any?, _: Any? -> (c as Composer).compose { androidx.compose.material3.Text(androidx.compose.ui.res.stringResource(R.string.delete)) } })
}
