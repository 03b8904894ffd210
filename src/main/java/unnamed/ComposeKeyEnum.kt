package unnamed

import androidx.compose.material.icons.filled.Call
import androidx.compose.material.icons.filled.CallEnd

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Button
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.evmevia.app.R
import com.evmevia.app.core.model.Post
import kotlinx.coroutines.launch

/** The holder R8 gave the post edit screen ([a]); PostScreenInvoker is its restart lambda. */
open class ComposeKeyEnum {
    companion object {
        /** The loaded items of a paged list from [offset] (TaskDispatcher's kind 18; the pager's own loader is not in the tree). */
        @JvmStatic fun B(items: s86, anchor: Any?, offset: Int, key: Any?): List<Any?> = items.loaded(offset)

        /** The call screen's decline icon (material-icons-extended's CallEnd). */
        @JvmStatic fun callEndIcon(): ImageVectorRef = ou2(androidx.compose.material.icons.Icons.Filled.CallEnd)

        /** The call screen's arrangements: its columns from the top or centred, its rows from the start or spread evenly. */
        @JvmField val arrangeTop: VerticalArrangement = VerticalArrangementRef(androidx.compose.foundation.layout.Arrangement.Top)
        @JvmField val arrangeCenter: VerticalArrangement = VerticalArrangementRef(androidx.compose.foundation.layout.Arrangement.Center)
        @JvmField val arrangeStart: HorizontalArrangement = Arrangement(androidx.compose.foundation.layout.Arrangement.Start)
        /** A Row's default arrangement (Start), as the edit form's rows take it. */
        @JvmField val defaultArrangement: HorizontalArrangement = arrangeStart
        @JvmField val arrangeSpaceEvenly: HorizontalArrangement = Arrangement(androidx.compose.foundation.layout.Arrangement.SpaceEvenly)
        @JvmField val spaceBetween: HorizontalArrangement = Arrangement(androidx.compose.foundation.layout.Arrangement.SpaceBetween)
        /** The alert tiers' row (ProfileActionsContent kind 9): 8 dp between the chips. */
        @JvmField val ROW_ARRANGEMENT: HorizontalArrangement = Arrangement(androidx.compose.foundation.layout.Arrangement.spacedBy(androidx.compose.ui.unit.Dp(8f)))

        /** SubcomposeLayout(state, modifier) measured by [measure] (the lazy layout's host). */
        @JvmStatic fun subcomposeLayout(state: SubcomposeState, modifier: androidx.compose.ui.Modifier?, measure: Lambda2, composer: Composer, changed: Int) = composer.compose {
            androidx.compose.ui.layout.SubcomposeLayout(state.real, unnamed.Modifier.real(modifier)) { c -> measure.invoke(this, c) as androidx.compose.ui.layout.MeasureResult }
        }

        /** The radix check of String.toInt(radix), which SvgParser's number reading calls. */
        @JvmStatic fun checkRadix(radix: Int): Int = radix.also { require(it in Character.MIN_RADIX..Character.MAX_RADIX) { "radix $it was not in valid range" } }

        /**
         * The post edit screen: title and text, saved through PostSaveWorker (screening, then
         * updatePost). [onCancel] closes it unsaved, [onSaved] takes the saved post, [onDone] runs
         * after a save; [enabled] lets the fields and buttons take input.
         */
        @JvmStatic
        fun a(post: Post, repository: SubmissionRepository, enabled: Boolean, onCancel: ld2, onSaved: od2, onDone: ld2, composer: pf2, changed: Int) {
            composer.e0(-1650394466)
            composer.compose {
                val resources = LocalContext.current.resources
                val scope = rememberCoroutineScope()
                var title by remember { mutableStateOf(post.title.orEmpty()) }
                val content = remember { mutableStateOf(post.content.orEmpty()) }
                val saving = remember { mutableStateOf(false) }
                val error = remember { mutableStateOf("") }
                OutlinedTextField(title, { title = it }, Modifier.fillMaxWidth().testTag("edit_title"), enabled,
                    label = { Text(stringResource(R.string.title_hint)) },
                    // The title hint (ProfileEditContent kind 5; false: the limit of 40 the save checks).
                    supportingText = { ProfileEditContent(remember { MutableState(false) }, 5).invoke(Composer.wrap(currentComposer), 0) })
                OutlinedTextField(content.value, { content.value = it }, Modifier.fillMaxWidth().testTag("edit_content"), enabled,
                    label = { Text(stringResource(R.string.content_hint)) })
                if (error.value.isNotEmpty()) Text(error.value, Modifier.testTag("edit_error"))
                Row(horizontalArrangement = Arrangement.spacedBy(4.dp)) {
                    TextButton({ onCancel() }, Modifier.testTag("edit_cancel"), enabled) { Text(stringResource(R.string.cancel)) }
                    Button({
                        scope.launch {
                            error.value = ""
                            PostSaveWorker({ text -> ContentService.moderate(text).first }, title, resources, saving, content, error, repository, post, 40,
                                { saved -> onSaved(saved) }, { onDone() }).run()
                        }
                    }, Modifier.testTag("edit_save"), enabled && !saving.value) { Text(stringResource(R.string.save)) }
                }
            }
            composer.v()?.d = PostScreenInvoker(post, repository, enabled, onCancel, onSaved, onDone, changed, 0)
        }

        /**
         * An invite code's check (a guess, as the tree gives the call no body and no caller): [available] gets
         * whether the invite service answers, [preview] the code's preview (null for an unknown code or no service).
         */
        @JvmStatic
        @Suppress("UNCHECKED_CAST")
        suspend fun check(code: String, preview: androidx.compose.runtime.MutableState<*>, repository: SupabaseAppRepository, available: androidx.compose.runtime.MutableState<*>) {
            val on = repository.isInviteFeatureAvailable()
            (available as androidx.compose.runtime.MutableState<Any?>).value = on
            (preview as androidx.compose.runtime.MutableState<Any?>).value = if (on) repository.getInvitePreview(code) else null
        }
    }
}
