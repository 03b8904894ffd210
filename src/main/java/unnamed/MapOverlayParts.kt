package unnamed

import io.github.jan.supabase.postgrest.postgrest
import io.github.jan.supabase.postgrest.rpc

import android.content.res.Resources
import android.text.format.DateUtils
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription
import com.evmevia.app.core.model.Post
import java.time.Instant
import androidx.compose.foundation.layout.size
import androidx.compose.ui.unit.dp

// The map overlays' own pieces (MapComposablesKt): restart lambdas, click and semantics lambdas,
// colours, and the saved camera state of LambdaDispatcher kind 5.

/** Restart lambda of FarPostsSection (list, onClick, onClose, modifier) or, kind 6, EmptyState (category, onPost, onClose, modifier). */
class SectionRestartLambda @JvmOverloads constructor(
    private val first: Any?, private val second: Any?, private val onClose: ld2, private val modifier: ta4, private val flags: Int, private val kind: Byte = 0,
) : zd2 {
    override fun invoke(composer: Any?, changed: Any?): Any {
        if (kind.toInt() == 6) MapComposablesKt.EmptyState(first as String?, second as ld2, onClose, modifier, composer as pf2, fa2.p0(flags or 1))
        else MapComposablesKt.FarPostsSection(first as List<*>, second as od2, onClose, modifier, composer as pf2, fa2.p0(flags or 1))
        return Unit
    }
}

/** Restart lambda of LoadingState (kind 4). */
class ModifierRestartLambda(private val modifier: ta4, private val flags: Int, private val kind: Byte) : zd2 {
    override fun invoke(composer: Any?, changed: Any?): Any {
        MapComposablesKt.LoadingState(modifier, composer as pf2, fa2.p0(flags or 1))
        return Unit
    }
}

/** Restart lambda of RegionEventCard (kind 11). */
class RegionEventLambda(private val region: Region2, private val onClick: ld2, private val modifier: ta4, private val flags: Int, private val kind: Byte) : zd2 {
    override fun invoke(composer: Any?, changed: Any?): Any {
        MapComposablesKt.RegionEventCard(region, onClick, modifier, composer as pf2, fa2.p0(flags or 1))
        return Unit
    }
}

/** Restart lambda of MapContent. */
class MapContentLambda(
    private val scope: vp0, private val far: List<*>, private val showEmpty: Boolean, private val category: String?, private val onPostClick: od2,
    private val onFarClose: ld2, private val onPost: ld2, private val onEmptyClose: ld2, private val region: Region2?, private val onRegionClick: od2,
    private val flags: Int,
) : zd2 {
    override fun invoke(composer: Any?, changed: Any?): Any {
        MapComposablesKt.MapContent(scope, far, showEmpty, category, onPostClick, onFarClose, onPost, onEmptyClose, region, onRegionClick,
            composer as pf2, fa2.p0(flags or 1))
        return Unit
    }
}

/** A tap on a far post's row: hands the post on (kind 0). */
class PostClickLambda(private val onClick: od2, private val post: Post, private val kind: Byte) : ld2, Action {
    /** A profile grid cell's tap: a post not on the map goes to [notOnMapClick], any other to [onClick]. */
    constructor(notOnMap: Boolean, onClick: od2, post: Post, notOnMapClick: od2) : this(if (notOnMap) notOnMapClick else onClick, post, 1)

    override fun invoke(): Any? = onClick.invoke(post)
}

/** A tap on the region card: hands the region on (kind 12). */
class CallbackLambda(private val onClick: od2, private val value: Any?, private val kind: Byte) : ld2 {
    override fun invoke(): Any? = onClick.invoke(value)
}

/** Semantics of a labelled control (kind 21): its label is its content description. */
class LabelLambda(private val label: String, private val kind: Byte) : od2 {
    override fun invoke(receiver: Any?): Any {
        (receiver as SemanticsPropertyReceiver).contentDescription = label
        return Unit
    }
}

/** Holds a string concatenation (template) under the shrunk name mr4: j = a + b. */
object mr4 {
    @JvmStatic fun j(a: String?, b: String?) = a + b

    /** A data class's hashCode step for a Boolean field (FillNodeElement): (hash + flag's hash) * factor. */
    @JvmStatic fun d(hash: Int, factor: Int, flag: Boolean) = HashCodes.combine(hash, factor, flag)
}

/** Holds a keyed stringResource (a group around it) under the shrunk name uu1. */
object uu1 {
    @JvmStatic fun k(composer: pf2, key: Int, id: Int, same: pf2, isNode: Boolean): String {
        composer.d0(key)
        return w82.R(id, composer).also { composer.q(isNode) }
    }

    /** joinToString with [separator] (a group's member names). */
    @JvmStatic fun f(items: List<String>, separator: String): String = items.joinToString(separator)
}

/** Badge and report data; formatRelativeTime = how long ago [time] was ("5 minutes ago"). */
open class BadgeRepository {
    /** The badges and badge prefs of a user (null: mine), rpc my_badges (name a guess after MyBadges, as my_interests gives MyInterests). */
    suspend fun fetch(userId: String?): com.evmevia.app.feature.badges.MyBadges =
        (SupabaseClientProvider.clientOrNull() ?: throw IllegalStateException("not_configured")).postgrest
            .rpc("my_badges", kotlinx.serialization.json.buildJsonObject { if (userId != null) put("p_uid", kotlinx.serialization.json.JsonPrimitive(userId)) })
            .decodeAs<com.evmevia.app.feature.badges.MyBadges>()

    /** Marks a newly earned badge as seen (rpc `acknowledge_badge`; the name is a guess, the tree holds no call). */
    suspend fun acknowledgeBadge(badgeId: String) {
        SupabaseClientProvider.client()!!.postgrest.rpc("acknowledge_badge", kotlinx.serialization.json.buildJsonObject { put("p_badge_id", kotlinx.serialization.json.JsonPrimitive(badgeId)) })
    }

    /** My featured badge, badge_prefs.featured (null: none); the tree holds only the button's label, this write is a guess. */
    suspend fun setFeatured(badgeId: String?) {
        val me = SupabaseAppRepository2.currentUserIdOrNull() ?: throw IllegalStateException("signed_out")
        SupabaseClientProvider.client()!!.postgrest.from("badge_prefs")
            .upsert(kotlinx.serialization.json.buildJsonObject { put("user_id", kotlinx.serialization.json.JsonPrimitive(me)); put("featured", kotlinx.serialization.json.JsonPrimitive(badgeId)) })
    }

    companion object {
        @JvmStatic
        fun formatRelativeTime(resources: Resources, time: Instant): String =
            DateUtils.getRelativeTimeSpanString(time.toEpochMilli(), System.currentTimeMillis(), DateUtils.MINUTE_IN_MILLIS).toString()
        @JvmStatic fun relativeTime(resources: Resources, time: Instant): String = formatRelativeTime(resources, time)
        /** The one repository VoiceFeatureLambda hands the comment section. */
        @JvmField val instance = BadgeRepository()
    }
}

/** The map's saved camera, restored from [active, latitude, longitude, zoom] (LambdaDispatcher kind 5). */
class NeighborhoodState {
    @JvmField var active: Boolean? = null
    @JvmField var position: MapPosition? = null
}

class MapPosition(@JvmField val latitude: Double, @JvmField val longitude: Double, @JvmField val zoom: Double)

/** Growth UI: the member crown's colour. */
object GrowthUiKt {
    @JvmField val surfaceColor: Long = uw0.d(0xFFE0A800)

    /** The member crown (LambdaDispatcher kind 10 draws it) of [size] dp; bit 1 of [defaults]: no modifier. */
    @JvmStatic fun growthIcon(size: Int, modifier: androidx.compose.ui.Modifier?, composer: Composer, changed: Int, defaults: Int) = composer.compose {
        androidx.compose.foundation.Canvas(Modifier.real(modifier).size(size.dp)) { LambdaDispatcher(10).invoke(DrawScopeRef(this)) }
    }
}
