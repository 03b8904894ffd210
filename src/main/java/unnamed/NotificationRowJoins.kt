package unnamed

import android.content.Context
import android.content.res.Resources
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.evmevia.app.feature.chat.AppNotification
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/*
 * The notification row's own missing pieces (NotificationItemContent): the badge lookups, the swipe's
 * dismiss, the tap's target and the swipe box's content.
 */

/** The badge tables the row reads ([BadgePromos]) under the name Badges. */
object Badges {
    @JvmStatic fun isBadgeNotice(type: String): Boolean = BadgePromos.isBadgeEventName(type)
    @JvmStatic fun badgeName(code: String, language: String): String = BadgePromos.localizedBadgeName(code, language)
    @JvmStatic fun tierLabel(tier: Int, code: String): String? = BadgePromos.tierSuffix(tier, code)
    @JvmField val REASON_STRINGS: Map<String, Int> = BadgePromos.badgeRejectReasons
}

/**
 * Confirms a swipe of [notification]'s row: swiped to either end, it is dismissed on the server
 * (`setDismissed`) and, once that succeeds, its id joins [dismissed], which the list leaves out.
 */
class NotificationDismissConfirm(
    private val scope: CoroutineScope, private val repository: SupabaseAppRepository,
    private val notification: AppNotification, private val dismissed: MutableState,
) : OnReportSubmitted {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(value: Any?): Any {
        if ((value as SwipeToDismissValue).real == androidx.compose.material3.SwipeToDismissBoxValue.Settled) return false
        scope.launch {
            runCatching { repository.setDismissed(notification.id, true) }
                .onSuccess { dismissed.value = (dismissed.value as Set<String>) + notification.id }
        }
        return true
    }
}

/**
 * A tap on a row: a growth notice runs [openGrowth], a badge notice [openBadges], an interest notice
 * with its decision loaded hands the decision to [onAction]; any other hands the notification to
 * [onClick] (its post or its actor is opened).
 */
class NotificationClickAction(
    private val notification: AppNotification, private val openGrowth: ProfileEditor, private val openBadges: ProfileEditor,
    private val onClick: od2, private val onAction: od2, private val decisions: MutableState,
) : ProfileEditor {
    override fun invoke(): Any? {
        val decision = (decisions.value as Map<*, *>)[notification.id]
        return when {
            notification.type == "growth" -> openGrowth()
            Badges.isBadgeNotice(notification.type) -> openBadges()
            notification.type.startsWith("interest_") && decision != null -> onAction(decision)
            else -> onClick(notification)
        }
    }
}

/** The swipe box's content: the row that [content] draws for [notification]. */
class NotificationSwipeContent(
    private val notification: AppNotification, private val content: ContentLambda, private val onClick: od2, private val context: Context,
    private val onAction: od2, private val badgeNotes: MutableState, private val decisions: MutableState,
) : be2 {
    override fun invoke(scope: Any?, composer: Any?, changed: Any?): Any? = content.invoke(notification, composer, changed)
}

/** Kind 1: the place named in a nearby notice, empty without one. */
class ResourceFormatter(private val resources: Resources, @JvmField val kind: Byte) : od2 {
    override fun invoke(location: Any?): Any = location as String? ?: ""
}

/** A badge's icon: a circle (gold when achieved, grey otherwise) with its level (guess: the art is not in the tree). */
@Composable
fun BadgeIcon(code: String, achieved: Boolean, modifier: Modifier, level: Int, size: Int) {
    Box(modifier.size(size.dp).background(if (achieved) Color(0xFFE8B923) else Color(0xFFBDBDBD), CircleShape), contentAlignment = Alignment.Center) {
        Text(BadgePromos.romanNumerals.getOrElse(minOf(level, 3)) { "" })
    }
}
