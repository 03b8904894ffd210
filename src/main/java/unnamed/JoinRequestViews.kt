package unnamed

import android.content.res.Resources
import androidx.compose.foundation.layout.Column
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import com.evmevia.app.R
import com.evmevia.app.feature.post.JoinRequest
import kotlinx.coroutines.launch

// The join request row's own pieces (JoinRequestListItem): who asks, the colours of its buttons,
// the approve and reject actions and the group's room they check.

object JoinRequestViews {
    /** Who asks to join, and for which group or post. */
    @JvmStatic fun requestInfo(request: JoinRequest, modifier: androidx.compose.ui.Modifier?, composer: Composer, changed: Int) = composer.compose {
        Column(Modifier.real(modifier)) {
            Text(request.username ?: "", style = MaterialTheme.typography.titleSmall)
            (request.groupName ?: request.postTitle)?.let { Text(it, style = MaterialTheme.typography.bodySmall) }
        }
    }

    @JvmField val rejectBorderColor = UiWidgets.color(0xFFB00020)
    @JvmField val approveColor = UiWidgets.color(0xFF616161)
}

/** The group's members against its cap: approving needs [used] below [limit]. */
class QuotaInfo(@JvmField val used: Int, @JvmField val limit: Int)

/** What the owner's request list knows of the group; [quota] is null when the cap is unknown. */
class JoinApprovalState(@JvmField val quota: QuotaInfo?)

/**
 * Rejects (kind 0) or approves (kind 1) a join request (reviewJoinRequest). Done, the request's id
 * joins [joinedIds] (its buttons turn off) and an approval takes a place of the group's quota; a
 * failure leaves its message in [rejectState].
 */
class JoinRequestAction(
    private val request: JoinRequest,
    private val scope: TaskScope,
    private val joinedIds: NoticeState,
    private val approvalState: NoticeState,
    private val actions: SubmissionRepository,
    private val rejectState: NoticeState,
    private val resources: Resources,
    private val kind: Byte,
) : ValueSource {
    override fun newValue(): Any {
        val approve = kind.toInt() == 1
        scope.launch {
            runCatching { actions.reviewJoinRequest(request.id, approve) }.onSuccess {
                (joinedIds as MutableState).value = (joinedIds.value as Set<*>) + request.id
                val quota = (approvalState.value as JoinApprovalState).quota
                if (approve && quota != null) (approvalState as MutableState).value = JoinApprovalState(QuotaInfo(quota.used + 1, quota.limit))
            }.onFailure { (rejectState as MutableState).value = resources.getString(R.string.generic_error) }
        }
        return Unit
    }
}
