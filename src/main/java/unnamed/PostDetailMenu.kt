package unnamed

import android.content.res.Resources
import androidx.compose.material3.Text
import androidx.compose.runtime.MutableState
import com.evmevia.app.R
import com.evmevia.app.core.model.Post
import kotlinx.coroutines.launch

// The post menu's own lambdas (PostDetailContent's items), written from how it builds them: each item
// closes the menu ([expanded], TaskDispatcher kind 20's third state) before it acts.

/** Edit (kind 3) and the last item, delete (kind 4): the menu closes and [target] (editing, the delete confirmation) turns on. */
class MenuStateAction(private val expanded: jf4<Any?>, private val target: jf4<Any?>, private val kind: Byte) : ld2 {
    override fun d(): Any? {
        expanded.value = false
        target.value = true
        return Unit
    }
}

/**
 * The menu's two switches that run TogglePostVisibilityAction: hide from my profile (label 0: [state]
 * holds the post, read again after) and allow sharing (label 2: [state] holds the flag).
 */
class PostMenuAction private constructor(
    private val scope: f11, private val expanded: jf4<Any?>, private val state: jf4<Any?>, private val repository: AppealRepository,
    private val post: Post, private val resources: Resources, private val message: jf4<Any?>, private val label: Int,
) : ld2 {
    constructor(post: Post, scope: f11, expanded: jf4<Any?>, repository: AppealRepository, resources: Resources, postState: jf4<Any?>, message: jf4<Any?>) :
        this(scope, expanded, postState, repository, post, resources, message, 0)

    constructor(scope: f11, expanded: jf4<Any?>, shareAllowed: jf4<Any?>, repository: AppealRepository, post: Post, resources: Resources, message: jf4<Any?>) :
        this(scope, expanded, shareAllowed, repository, post, resources, message, 2)

    @Suppress("UNCHECKED_CAST")
    override fun d(): Any? {
        expanded.value = false
        val visible = if (label == 0) post.profileHidden == true else state.value == true
        scope.launch {
            TogglePostVisibilityAction(repository, post, visible, resources, state as MutableState<Any>, message as MutableState<String?>, label.toByte()).run()
        }
        return Unit
    }
}

/** The show-on-map item's label (kind 2): hide from the map while the post shows there, else show on it. */
class MenuItemLabel(private val kind: Byte, private val showOnMap: Boolean) : zd2 {
    override fun invoke(composer: Any?, changed: Any?): Any? {
        Composer.wrap(composer).compose { Text(androidx.compose.ui.res.stringResource(if (showOnMap) R.string.som_hide else R.string.som_show)) }
        return Unit
    }
}
