package unnamed

import androidx.compose.foundation.layout.Column
import androidx.compose.material3.Text
import com.evmevia.app.core.model.Comment
import com.evmevia.app.feature.voice.SupabaseVoiceRepository

/**
 * The comment section that VoiceFeatureLambda kinds 0 and 1 draw. Its body is not in the tree and nothing builds
 * the lambda (the post screen draws its own comment list, which takes a post rather than a profile target), so
 * it shows the comments it is given, one text each; the callbacks and repositories are held by no control.
 */
object CommentsUi {
    @JvmStatic
    fun CommentSection(
        target: ProfileTarget, profiles: ProfileRemote, chats: ChatRepository, comments: java.util.LinkedHashSet<*>, toggles: Set<*>,
        onAddComment: od2, onEditComment: ld2, onLikeComment: od2, onDismissKeyboard: od2, onEditRequest: ld2,
        onDeleteRequest: ld2, onLikeRequest: ld2, onHideRequest: od2, onVoteRequest: ld2, onVoteChanged: ld2,
        badges: BadgeRepository, likes: MultiKindPolicy, reports: MultiKindPolicy, voices: SupabaseVoiceRepository,
        app: SupabaseAppRepository, composer: pf2, changed: Int,
    ) = composer.compose { Column { for (c in comments) Text(if (c is Comment) c.content.orEmpty() else c.toString()) } }
}
