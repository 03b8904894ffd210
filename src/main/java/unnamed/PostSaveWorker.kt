/*
 * Saves an edited post. It sets the saving flag, screens the texts through the moderation call,
 * and then updates the post through the repository. A moderation rejection or a failed update
 * clears the flag and shows a localized error. A success clears the flag, invalidates cached
 * stats, passes the saved post to onSaved and then calls onDone.
 */
package unnamed

import android.content.res.Resources
import androidx.compose.runtime.MutableState
import com.evmevia.app.R
import com.evmevia.app.core.model.Post

class PostSaveWorker(
    private val moderate: suspend (String) -> Boolean,
    private val text: String,
    private val resources: Resources,
    private val savingFlag: MutableState<Boolean>,
    private val textState: MutableState<String>,
    private val errorState: MutableState<String>,
    private val repository: SubmissionRepository,
    private val post: Post,
    private val flag: Int,
    private val onSaved: ValueConsumer,
    private val onDone: ValueProvider,
) {
    suspend fun run() {
        savingFlag.value = true

        // Screen both texts together before saving.
        val screen = listOf(
            textState.value,
            text,
        ).joinToString("\n")
        // A rejection stops before any repository call is made, and an exception thrown by
        // moderate is not caught here.
        if (!moderate(screen)) {
            errorState.value = resources.getString(R.string.moderation_blocked)
            savingFlag.value = false
            return
        }

        // runCatching covers only the update and the fallback copy. On success, the author is
        // taken from the original post when the result has none.
        runCatching {
            val updated = repository.updatePost(post.id, text, textState.value, flag)
            // When the repository returns null, a local copy is used, and blank content becomes
            // null: for example, "  " trims to empty and is stored as null.
            updated ?: post.copy(
                content = textState.value.trim().ifEmpty { null },
                title = text,
            )
        }.fold(
            onSuccess = {
                savingFlag.value = false
                StatsHolder.invalidate()
                onSaved(
                    if (it.author == null) it.copy(author = post.author) else it
                )
                onDone()
            },
            onFailure = {
                savingFlag.value = false
                errorState.value = resources.getString(R.string.save_failed)
            },
        )
    }
}
