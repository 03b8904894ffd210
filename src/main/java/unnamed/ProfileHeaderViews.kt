package unnamed

import android.content.Context
import android.content.Intent
import android.content.res.Resources
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Alignment
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.evmevia.app.R
import com.evmevia.app.core.membership.GrowthSnapshot
import com.evmevia.app.core.model.Profile
import kotlinx.coroutines.launch
import androidx.compose.ui.Modifier as RealModifier

// The app composables and lambdas the profile header (ProfileContentLambda) calls and never wrote.

/** The header's pieces: the avatar, a stat (count over its label), a tab and the clickable modifier. */
object ProfileComponents {
    /** The edit button's label. */
    @JvmField val EDIT_CONTENT = ks0(-1, false, { _: Any?, c: Any?, _: Any? -> (c as Composer).compose { Text(stringResource(R.string.pf_edit)) } })

    /** Modifier.clickable(onClickLabel = label) { onClick() }; bit 0 of [mask] keeps it enabled. */
    @JvmStatic fun clickable(modifier: RealModifier?, enabled: Boolean, label: String?, role: Any?, onClick: ValueProvider, mask: Int) =
        Modifier.of(Modifier.real(modifier).clickable(mask and 1 != 0 || enabled, label) { onClick.newValue() })

    /** The avatar: a circle with the name's first letter (no image is loaded here). */
    @JvmStatic fun avatar(profile: Profile?, size: Int, modifier: RealModifier?, composer: Composer, changed: Int, default: Int) = composer.compose {
        Box(Modifier.real(modifier).size(size.dp).background(Color(0xFF9E9E9E), CircleShape), contentAlignment = Alignment.Center) {
            Text(profile?.username?.take(1)?.uppercase() ?: "", color = Color.White, fontWeight = FontWeight.Bold)
        }
    }

    /** A count over its label (small, on one line, so that the row's five fit a narrow screen); tapped, [onClick] runs. */
    @JvmStatic fun statItem(count: Int, label: Int, owner: String?, modifier: RealModifier?, onClick: ValueProvider?, composer: Composer, changed: Int, default: Int) = composer.compose {
        val m = Modifier.real(modifier).padding(end = 8.dp)
        Column(if (onClick == null) m else m.clickable { onClick.newValue() }) {
            Text(count.toString(), fontWeight = FontWeight.Bold)
            Text(stringResource(label), style = androidx.compose.material3.MaterialTheme.typography.labelSmall, softWrap = false)
        }
    }

    /** One tab of the profile's tab row, tagged [tag]; the selected one on a light chip. */
    @JvmStatic fun tabItem(label: Int, selected: Boolean, tag: String, onClick: ValueProvider, composer: Composer, changed: Int) = composer.compose {
        val m = RealModifier.testTag(tag).clickable { onClick.newValue() }
        Text(stringResource(label), (if (selected) m.background(Color.White, RoundedCornerShape(8.dp)) else m).padding(horizontal = 12.dp, vertical = 6.dp),
            fontWeight = if (selected) FontWeight.Bold else FontWeight.Normal)
    }
}

/** Opens the avatar viewer (kind 20): the viewer's state turns true. */
class ProfileUserProvider(private val viewerState: ValueState, private val kind: Byte) : ValueProvider {
    override fun newValue(): Any? { (viewerState as androidx.compose.runtime.MutableState<Any?>).value = true; return Unit }
}

/** The own profile's menu (kind 3): share my profile and edit. */
class ShareEditContent(
    private val density: Any?, private val shareLabel: String, private val shareShortLabel: String, private val typography: TextTheme,
    private val editLabel: String, private val labelStyle: TextStyleSpec, private val onEdit: ValueProvider, private val onShare: ValueProvider, private val kind: Byte,
) : ContentLambda {
    override fun invoke(scope: Any?, composer: Any?, flags: Any?): Any? {
        (composer as Composer).compose {
            Row {
                OutlinedButton({ onShare.newValue() }, RealModifier.testTag("profile_share")) { Text(shareShortLabel, style = labelStyle.real) }
                OutlinedButton({ onEdit.newValue() }, RealModifier.testTag("profile_edit")) { Text(editLabel, style = labelStyle.real) }
            }
        }
        return Unit
    }
}

/** The follow button's label: ProfileActionsContent kind 8 (pf_followed while following, else pf_follow). */
class FollowButtonLabel(private val following: ValueState, private val kind: Byte) : ContentLambda {
    override fun invoke(scope: Any?, composer: Any?, flags: Any?): Any? = ProfileActionsContent(following as MutableState, kind).invoke(scope, composer, flags)
}

/**
 * Follow or unfollow the profile's user: the flag and the follower count change at once, then [FollowToggleAction] saves it and,
 * on a failure, turns the flag back, loads the page again, puts its message in [messageState] and the message with its retry in [retryState].
 */
class FollowClickAction(
    private val following: ValueState, private val scope: TaskScope, private val messageState: ValueState, private val stats: ValueState,
    private val repository: InterestRepository, private val name: String, private val resources: Resources, private val ownProfile: Boolean,
    private val trackCount: ValueState, private val followers: ValueState, private val tabs: MutableValue<*>, private val profile: ValueState,
    private val retryState: ValueState,
) : ValueProvider {
    @Suppress("UNCHECKED_CAST")
    override fun newValue(): Any? {
        val userId = (profile.value as Profile?)?.id ?: return Unit
        val follow = following.value != true
        val flag = following as androidx.compose.runtime.MutableState<Boolean>
        val counts = stats as androidx.compose.runtime.MutableState<FollowerCount>
        flag.value = follow
        counts.value = counts.value.let { it.copy(count = maxOf(0, it.count + if (follow) 1 else -1)) }
        (messageState as androidx.compose.runtime.MutableState<String?>).value = null
        v47.W(scope, null, null, FollowToggleAction(repository, userId, follow, resources, following as jf4<Any?>, true, name, profile as jf4<Any?>,
            following as jf4<Any?>, stats as jf4<Any?>, ProfileStatsLoader(userId), trackCount as jf4<Any?>, scope, retryState as jf4<Any?>, messageState as jf4<Any?>, null), 3)
        return Unit
    }
}

/** Opens the follower (kind 14) or following (kind 15) list through [open]. */
class FollowListAction(private val open: ValueConsumer, private val kind: Byte) : ValueProvider {
    override fun newValue(): Any? = open.invoke(if (kind.toInt() == 14) "followers" else "following")
}

/** The growth badge beside my name: level and points (get_my_growth). */
object GrowthBadge {
    @JvmStatic fun show(growth: GrowthSnapshot?, composer: Composer, changed: Int) = composer.compose {
        if (growth != null) Text(stringResource(R.string.growth_line, growth.level ?: 0, growth.points ?: 0), RealModifier.testTag("profile_growth"))
    }
}

/** A slot composed in the header's column (between the bio and the stats). */
fun interface SessionContext {
    fun render(scope: Any?, composer: Any?, flags: Any?): Any?
}

/** A voice (kind 0) or video (kind 1) call to the profile's user: the call start (MultiCaseLambda kind 17). */
internal fun startProfileCall(context: Context, name: String, profile: ValueState, kind: Byte) {
    MultiCaseLambda(profile.value as Profile?, context, 17).invoke(if (kind.toInt() == 1) CallType.Video else CallType.Voice)
}

/** Share my profile: its app link (`https://socialapp.example/u/<id>`, which opens it) in the system's share sheet. */
internal fun shareProfile(context: Context, userId: String) {
    val send = Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, "https://socialapp.example/u/$userId")
    context.startActivity(Intent.createChooser(send, context.getString(R.string.pf_share_profile)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
}

/** The map-style sheet's Learn (kind 2): the sheet closes ([sheetState] false), then [onLearn] runs. */
class DismissAction(private val onLearn: ValueProvider, private val sheetState: jf4<Any?>, private val kind: Byte) : ValueProvider {
    override fun newValue(): Any? { sheetState.value = false; return onLearn.newValue() }
}

/** The map-style sheet's tap on a locked style (kind 23): the style is kept in [state] (the lock sheet shows it). */
class ProfileTextLambda(private val state: jf4<Any?>, private val kind: Byte) : ValueConsumer {
    override fun invoke(value: Any?): Any? { state.value = value; return Unit }
}
