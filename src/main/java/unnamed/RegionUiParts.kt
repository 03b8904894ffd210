package unnamed

import android.content.Context
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Text
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier as RealModifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.selected
import androidx.compose.foundation.layout.padding
import androidx.compose.ui.unit.dp
import com.evmevia.app.R
import com.evmevia.app.core.model.Post
import java.time.Instant
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlinx.coroutines.CoroutineScope

// The region screen's own pieces (RegionUi): restart lambdas, default loaders, the two effects, actions, semantics and the list.

/** Restart lambda of SectionHeader (kind 7). */
class SectionHeaderRestart(private val title: String, private val changed: Int, private val kind: Byte) : zd2 {
    override fun invoke(composer: Any?, changed: Any?): Any {
        RegionUi.SectionHeader(title, composer as UiComposer, fa2.p0(this.changed or 1))
        return Unit
    }
}

/** Restart lambda of RegionScreen. */
class RegionScreenRestart(
    private val regionId: String, private val onBack: ValueProvider, private val onPostClick: ValueConsumer, private val onStart: ValueProvider,
    private val filterIds: Set<*>, private val loadConfig: ValueConsumer, private val fetchRegions: ValueConsumer, private val fetchPosts: ContentLambda,
    private val changed: Int,
) : zd2 {
    override fun invoke(composer: Any?, changed: Any?): Any {
        RegionUi.RegionScreen(regionId, onBack, onPostClick, onStart, filterIds, loadConfig, fetchRegions, fetchPosts, composer as UiComposer,
            fa2.p0(this.changed or 1))
        return Unit
    }
}

/** Restart lambda of PostRow (kind 0). */
class PostRowRestart(private val post: Post, private val onClick: ValueConsumer, private val changed: Int, private val kind: Byte) : zd2 {
    override fun invoke(composer: Any?, changed: Any?): Any {
        RegionUi.PostRow(post, onClick, composer as UiComposer, fa2.p0(this.changed or 1))
        return Unit
    }
}

/** The default regions loader (a suspend lambda: continuation in): the event regions, loaded once per process. */
class DefaultRegionsLoader(arity: Int, completion: Any?, private val kind: Byte) : ValueConsumer {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(continuation: Any?): Any? = suspend { MapExpandRegions.loadRegions(::regionsJson) }
        .startCoroutineUninterceptedOrReturn(continuation as Continuation<Any?>)
}

/** The event regions' JSON through the reference to MapExpandRegions.fetchRegionsJson (DispatchFunction kind 19). */
suspend fun regionsJson() = call(DispatchFunction(1, MapExpandRegions, MapExpandRegions::class.java, "fetchRegionsJson",
    "fetchRegionsJson(Lkotlin/coroutines/Continuation;)Ljava/lang/Object;", 0, 19)) as kotlinx.serialization.json.JsonElement?

/**
 * The default posts loader (a suspend lambda: region, now, continuation): the posts within the region's radius of its
 * centre (rpc nearby_posts), those that ended before now left out.
 */
class DefaultPostsLoader(arity: Int, completion: Any?) : ContentLambda {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? = suspend {
        val region = p1 as Region2
        NearbyPostsHelper().fetchNearbyPosts(region.center, region.radius.toInt(), null)
            .filter { post -> Post.parseInstant(post.expiresAt)?.isAfter(p2 as Instant) ?: true }
    }.startCoroutineUninterceptedOrReturn(p3 as Continuation<Any?>)
}

/** Runs [block] (a suspend lambda taking only its continuation) from suspend code. */
private suspend fun call(block: ValueConsumer): Any? = suspendCoroutineUninterceptedOrReturn { block.invoke(oz0.of(it)) }

/** The regions effect (kind 5): the map-expand config, then the event regions; then regions count as loaded. */
class RegionsLoadEffect(
    private val loadConfig: ValueConsumer, private val config: NoticeState, private val fetchRegions: ValueConsumer, private val regions: NoticeState,
    private val regionsLoaded: jf4<Any?>, unused: Any?, private val kind: Byte,
) : SuspendBlock {
    override suspend fun invoke(scope: CoroutineScope) {
        (config as jf4<Any?>).value = call(loadConfig)
        (regions as jf4<Any?>).value = call(fetchRegions)
        regionsLoaded.value = true
    }
}

/** The posts effect, once regions are loaded: RegionSelectCoroutine's selectRegion with the screen's states. */
class PostsLoadEffect(
    private val context: Context, private val region: Region2, private val regionsLoaded: jf4<Any?>, private val loading: jf4<Any?>,
    private val fetchPosts: ContentLambda, private val filterIds: Set<*>, private val posts: jf4<Any?>, unused: Any?,
) : SuspendBlock {
    @Suppress("UNCHECKED_CAST")
    override suspend fun invoke(scope: CoroutineScope) =
        selectRegion(context, region, regionsLoaded as jf4<Boolean>, loading as jf4<Boolean>, fetchPosts, filterIds, posts as jf4<List<Any?>>)
}

/** A segment's tap (kind 23): selects its region. */
class RegionSelectAction(private val option: Region2, private val selectedId: NoticeState, private val kind: Byte) : ValueProvider {
    override fun newValue(): Any? {
        (selectedId as jf4<Any?>).value = option.id
        return Unit
    }
}

/** A post row's tap (kind 3): hands the post to [onClick]. */
class PostClickAction(private val onClick: ValueConsumer, private val post: Post, private val kind: Byte) : ValueProvider {
    override fun newValue(): Any? = onClick.invoke(post)
}

/** A segment's semantics (kind 3): whether it is the selected region. */
class SelectedSemantics(private val kind: Byte, private val isSelected: Boolean) : ValueConsumer {
    override fun invoke(receiver: Any?): Any {
        (receiver as SemanticsPropertyReceiver).selected = isSelected
        return Unit
    }
}

/** The start button's semantics (kind 23): a button. */
class StartButtonSemantics(private val kind: Byte) : ValueConsumer {
    override fun invoke(receiver: Any?): Any {
        (receiver as SemanticsPropertyReceiver).role = Role.Button
        return Unit
    }
}

/** The region's post list: while loading a line saying so, then the events and the latest posts, each under its header. */
class PostListContent(private val events: List<*>, private val latest: List<*>, private val loading: jf4<Any?>, private val onPostClick: ValueConsumer) :
    ValueConsumer {
    override fun invoke(receiver: Any?): Any {
        val scope = receiver as LazyListScope
        if (loading.value == true) scope.item {
            Text(stringResource(R.string.map_loading), RealModifier.padding(20.dp).testTag("region_loading"))
        }
        section(scope, R.string.re_events, events)
        section(scope, R.string.re_latest, latest)
        return Unit
    }

    private fun section(scope: LazyListScope, title: Int, posts: List<*>) {
        if (posts.isEmpty()) return
        scope.item { RegionUi.SectionHeader(stringResource(title), Composer.wrap(currentComposer) as UiComposer, 0) }
        scope.items(posts) { RegionUi.PostRow(it as Post, onPostClick, Composer.wrap(currentComposer) as UiComposer, 0) }
    }
}
