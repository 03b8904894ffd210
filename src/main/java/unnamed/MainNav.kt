package unnamed

import com.evmevia.app.MainActivity
import com.evmevia.app.R

// The main shell's navigation pieces that the tree names but never wrote (MainNavContent, MainScreenLambda).

/** The bottom bar's destinations and their labels. */
enum class Tab(@JvmField val label: Int) {
    Map(R.string.tab_map), Discover(R.string.tab_discover), Publish(R.string.tab_publish), Messages(R.string.tab_messages), Me(R.string.tab_me)
}

/** A tab tap (kind 28: Map, 29: Discover) selects its tab. */
class TabClick(private val state: MutableState, private val kind: Byte) : ValueConsumer {
    override fun invoke(tab: Any?): Any? {
        state.value = if (kind.toInt() == 28) Tab.Map else Tab.Discover
        return Unit
    }
}

/**
 * A tab tap (kind 0: Messages, 1: Me) selects its tab. On the profile's tab row ([tabs]) kind 1 selects the posts (0),
 * 2 the favourites (1), 0 and 3 the track (2).
 */
class TabSelectAction(private val state: MutableState, private val kind: Byte) : ValueConsumer, ValueProvider {
    private var tabs: androidx.compose.runtime.MutableState<Any?>? = null

    @Suppress("UNCHECKED_CAST")
    constructor(tabs: MutableValue<*>, kind: Byte) : this(MutableState(null), kind) { this.tabs = tabs as androidx.compose.runtime.MutableState<Any?> }

    override fun newValue(): Any? { tabs?.value = when (kind.toInt()) { 1 -> 0; 2 -> 1; else -> 2 }; return Unit }

    override fun invoke(tab: Any?): Any? {
        state.value = if (kind.toInt() == 0) Tab.Messages else Tab.Me
        return Unit
    }
}

/**
 * The Publish button (kind 0): a verified user goes on to the composer (onAction with Publish);
 * otherwise the verify prompt is asked for (verifyState).
 */
class PublishClick(
    private val verified: Boolean, private val context: android.content.Context, private val scope: CoroutineScope,
    private val verifyState: MutableState, private val onAction: ValueConsumer, private val unreadState: MutableState,
    private val userState: MutableState, private val kind: Byte,
) : ValueProvider {
    override fun newValue(): Any? {
        if (verified) onAction.invoke(Tab.Publish) else verifyState.value = true
        return Unit
    }
}

/**
 * Callbacks of the main screen: newValue (kind 3) tells MainActivity its pending navigation was
 * shown, which clears it; kind 9 answers a nested-scroll node's scope (NodeBinding); get answers the signed-in
 * user's id (ProfileUpserter).
 */
class NodeCallback(private val receiver: Any?, private val kind: Byte) : ValueProvider {
    override fun newValue(): Any? {
        if (kind == 9.toByte()) return (receiver as NestedScrollNodeImpl).nestedScope()
        (receiver as MainActivity).pendingNavigation.value = null
        return Unit
    }

    fun get(): String? = AuthRepository.currentUserId()
}
