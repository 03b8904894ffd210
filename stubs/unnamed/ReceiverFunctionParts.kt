package unnamed

import androidx.compose.ui.node.invalidateSemantics
import androidx.compose.ui.node.invalidateDraw
import kotlinx.coroutines.launch

// ReceiverFunction's names. Its focus cases are compose-foundation's focusable and pin nodes and its
// ranking cases a library's dominance rules, whose real classes are internal; nothing in the tree makes
// one of them, so these are plain types with the members the file calls. The id sources hand on to the
// app's queries.

/**
 * A function reference bound to [receiver] (kotlin's FunctionReferenceImpl: arity, receiver, owner, name,
 * signature), held plain: the real one's raw Function clashes with the Function2 that the subclass implements.
 */
open class FunctionAdapter(@JvmField val arity: Int, @JvmField protected val receiver: Any?, owner: Class<*>, name: String, signature: String, flags: Int)

/** The followed users' ids: the feed's query. */
object FollowingIdsSource {
    suspend fun followingIds(userId: String): List<String> = PostFeedRepository.fetchFollowedUserIds(userId)
}

/** The blocked users' ids: the block list's query. */
object BlockedIdsSource {
    suspend fun fetchBlockedIds(userId: String): Set<String> = BlockRepository.fetchBlockedIds(userId)
}

/** A set of ids kept by a suspending store. */
interface IdStore {
    suspend fun add(id: String): Any?
    suspend fun remove(id: String): Any?
}

/** A request's parameters as RequestHandler takes them. */
class RequestParams

/** Joins two texts (cases 2, 3 and 6). */
class TextCombiner {
    companion object { @JvmStatic fun combine(first: String?, second: String?): String = first + second }
}

/** Whether a required element is still to be read as null (the JSON decoder's marker). */
class NullableElementTracker { @JvmField var pendingNull: Boolean = false }

/** A focus state: hasFocus, and its place among the states (FocusSource switches on it). */
interface FocusStateValue {
    fun hasFocus(): Boolean
    fun ordinal(): Int
}

/** A pinned item of a lazy list: pin keeps it composed, release lets it go. */
interface PinHandle {
    fun pin()
    fun release()
}

/** A holder that the read lambda fills. */
class ValueRef { @JvmField var value: Any? = null }

/** Reads a node's composition locals in [block] (observed, so a change re-runs it). */
object NodeObservers {
    @JvmStatic fun observeReads(node: Any?, block: () -> Unit) = block()
}

/** Reads the pinnable container of [node] into [ref]; the tree provides none, so nothing is pinned. */
class NodeReadLambda(@JvmField val ref: ValueRef, @JvmField val node: Any?, @JvmField val kind: Byte) : () -> Unit {
    override fun invoke() { ref.value = (node as? PinSource)?.pinHandle() }
}

/** A node that can give a pin handle. */
interface PinSource { fun pinHandle(): PinHandle? }

/** A node that pins its item while it has focus. */
open class FocusPinNode {
    @JvmField var isAttached: Boolean = false
    @JvmField var pinHandle: PinHandle? = null
}

/** A layout's root, attached or not. */
class LayoutRoot { @JvmField var isAttached: Boolean = false }
interface LayoutTarget { fun rootNode(): LayoutRoot }

/** The focus interactions emitted to an interaction source. */
class FocusGained
class FocusLost(@JvmField val gained: FocusGained)
interface InteractionSink { fun tryEmit(interaction: Any): Boolean }

/** The focusable modifier's node: focus callback, pinning, focused bounds and the interactions. */
abstract class FocusableElementNode {
    @JvmField var isAttached: Boolean = false
    @JvmField var onFocusChange: OnReportSubmitted? = null
    @JvmField var pinHandle: PinHandle? = null
    @JvmField var layoutTarget: LayoutTarget? = null
    @JvmField var interactionSink: InteractionSink? = null
    @JvmField var focusInteraction: FocusGained? = null
    abstract fun coroutineScope(): TaskScope
    abstract fun updateFocusedBounds()
    fun emitInteraction(sink: InteractionSink, interaction: Any) { sink.tryEmit(interaction) }
}

/** The focused node's bring-into-view request (kind 6), run in the node's scope. */
class NodeSuspendLambda(@JvmField val node: Any?, completion: Any?, @JvmField val kind: Byte)

/** How a task starts (kotlinx.coroutines.CoroutineStart's names). */
enum class LaunchMode { DEFAULT, UNDISPATCHED }

object CoroutineLaunchers {
    @JvmStatic fun launchTask(scope: TaskScope, context: kotlin.coroutines.CoroutineContext?, start: LaunchMode, task: NodeSuspendLambda, mask: Int) =
        scope.launch(context ?: kotlin.coroutines.EmptyCoroutineContext, kotlinx.coroutines.CoroutineStart.valueOf(start.name)) { (task.node as? BringIntoView)?.bringIntoView() }
}

/** A node that can scroll itself into view. */
interface BringIntoView { suspend fun bringIntoView() }

/** Marks a node's semantics as changed. */
object NodeInvalidation {
    @JvmStatic fun invalidateSemantics(node: Any?) = (node as? androidx.compose.ui.node.SemanticsModifierNode)?.invalidateSemantics()
    /** Redraws a node after its element handed it a new target (SampleMapperElement); a node that draws nothing has nothing to redo. */
    @JvmStatic fun invalidateRendererAndNotifyClients(node: Any?) = (node as? androidx.compose.ui.node.DrawModifierNode)?.invalidateDraw()
}

/** An item of [rank], ranked against another by an ordering rule. */
class RankedItem(@JvmField val rank: Int)
class RankingPolicy
object RuleRegistry
interface OrderingRule {
    fun dominates(left: RankedItem, right: RankedItem): Boolean
    fun compareItems(left: RankedItem, right: RankedItem): Any?
}

/** The primary rule: the higher rank wins. */
object DefaultRules {
    @JvmField val PRIMARY: OrderingRule = object : OrderingRule {
        override fun dominates(left: RankedItem, right: RankedItem) = left.rank > right.rank
        override fun compareItems(left: RankedItem, right: RankedItem): Any? = right.rank.compareTo(left.rank)
    }
}
