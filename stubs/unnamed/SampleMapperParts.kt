package unnamed

import androidx.compose.foundation.gestures.BringIntoViewSpec
import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.CompositionLocal
import androidx.compose.runtime.saveable.listSaver
import androidx.compose.ui.node.currentValueOf
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.role

/*
 * Compose runtime, ui and foundation pieces under the names SampleMapper's kinds cast to and call;
 * each holds what the kind reads and hands on to the real library where there is one.
 */

/** A scope a lambda receives and doesn't use (kind 3). */
interface ScopeArgument

/** A pointer-input scope (kinds 6, 7, 26 ignore it): Compose's AwaitPointerEventScope, which SyncWorker's gestures run in. */
interface PointerScope : androidx.compose.ui.input.pointer.AwaitPointerEventScope

/** The semantics receiver (SemanticsPropertyReceiver). */
interface SemanticsReceiver : SemanticsPropertyReceiver

object SemanticsSetter {
    private val roles = listOf(Role.Button, Role.Checkbox, Role.Switch, Role.RadioButton, Role.Tab, Role.Image, Role.DropdownList)

    /** semantics { role = Role(kind) }: 0 is a button. */
    @JvmStatic fun apply(receiver: SemanticsReceiver, kind: Int) { receiver.role = roles[kind] }
}

/** Registers handlers under keys (kinds 4 and 24); [state] is the list both list handlers share. */
class ActionRegistry(@JvmField val state: Any?) {
    @JvmField val handlers = HashMap<Any?, Any?>()

    fun register(key: Any?, handler: Any?) { handlers[key] = handler }
}

class PendingAction(@JvmField val kind: Int, completion: Any?) {
    /** ActionClickableSpan's case: the click calls [handler] with [argument]. */
    @JvmField var handler: od2? = null
    @JvmField var argument: Any? = null
}

class TaggedAction(@JvmField val kind: Int, completion: Any?, @JvmField val tag: Byte)

class ListState(@JvmField val items: ArrayList<Any?>, @JvmField val keys: MutableSet<Any?>)

/** Adds an item to the shared list and its key set. */
class ListAddHandler(@JvmField val registry: ActionRegistry, completion: Any?, private val items: ArrayList<Any?>, private val keys: MutableSet<Any?>) : ValueConsumer {
    override fun invoke(item: Any?): Any? { if (keys.add(item)) items.add(item); return UnitValue.INSTANCE }
}

/** Removes an item from the shared list and its key set. */
class ListRemoveHandler(@JvmField val registry: ActionRegistry, completion: Any?, private val items: ArrayList<Any?>, private val keys: MutableSet<Any?>) : ValueConsumer {
    override fun invoke(item: Any?): Any? { keys.remove(item); items.remove(item); return UnitValue.INSTANCE }
}

/** BringIntoViewSpec's companion (kind 8). */
object StandardStyles {
    @JvmField val instance = StandardStyles
}

/** The default bring-into-view spec: scroll only as far as the item needs. */
object StandardStyle {
    @JvmField val DEFAULT: BringIntoViewSpec = object : BringIntoViewSpec {}
}

/** The TV (leanback) spec: the focused item's leading edge is kept at 30 % of the container. */
object TvStyle {
    @JvmField val DEFAULT: BringIntoViewSpec = object : BringIntoViewSpec {
        override fun calculateScrollDistance(offset: Float, size: Float, containerSize: Float): Float = offset - containerSize * 0.3f
    }
}

/** Reads a composition local from a node's composition-local map (currentValueOf). */
object LocalReader {
    @JvmStatic fun read(table: ComposeSlotTable, key: Any?): Any? =
        if (key is CompositionLocalRef) key.convert(LocalResolver.resolve(table, key.real)) else LocalResolver.resolve(table, unwrap(key) as CompositionLocal<*>)

    /** The same read from a node that consumes composition locals. */
    @Suppress("UNCHECKED_CAST")
    @JvmStatic fun readLocal(node: Any?, key: Any?): Any? {
        val consumer = node as androidx.compose.ui.node.CompositionLocalConsumerModifierNode
        return if (key is CompositionLocalRef) key.convert(consumer.currentValueOf(key.real as CompositionLocal<Any?>))
            else consumer.currentValueOf(unwrap(key) as CompositionLocal<Any?>)
    }
}

/** The composition's view (LocalView), read as a [ViewWrapper]. */
object AndroidViewLocals {
    @JvmField val localView = CompositionLocalRef(LocalView) { ViewWrapper(it as android.view.View) }
}

class ViewWrapper(@JvmField val view: android.view.View)

object ViewParents {
    @JvmStatic fun parentOf(view: android.view.View): android.view.ViewParent? = view.parent
}

/** A text value whose length kind 11 reads. */
class TextValue(@JvmField val text: String)

/** A modifier node as kind 19 reaches it. */
interface NodeRef

/** A modifier node with its active flag; invalidation runs [onInvalidate]. */
open class NodeImpl(@JvmField val onInvalidate: Runnable? = null) : NodeRef {
    @JvmField var active = true
}

/** Modifier.composed's element (kind 22 tells it apart). */
class ComposedElement(real: androidx.compose.ui.Modifier) : ModifierElement(real)

class KeyHolder(@JvmField val key: Any)

/** A coroutine-context element under its key (kind 27). */
class KeyedElement(override val key: ContextKey) : ContextElement2

/** Compose's layout node as kind 21 casts it: [LocalsHolder] implements it; Compose's debug-info holder is its INSTANCE (only read). */
interface ComposeDebugHolder {
    companion object {
        @JvmField val INSTANCE: ComposeDebugHolder = object : ComposeDebugHolder {}
        @JvmField val debug: ComposeDebugHolder = INSTANCE
        /** ComposeUiNode.Companion (internal to Compose), which the sheets only read before making a node. */
        @JvmField val nodeCompanion: Any = Any()
        @JvmField val instance: ComposeDebugHolder = INSTANCE
    }
}

/** A pager's state (PagerState) restored from its saved page, offset and page count. */
class RestoredState(page: Int, offset: Float, pageCount: StateRestorer) {
    @JvmField val state: PagerState = PagerState(page, offset) { pageCount.invoke() as Int }

    companion object {
        @JvmField val SAVER = listSaver<RestoredState, Any>(
            save = { listOf(it.state.currentPage, it.state.currentPageOffsetFraction, it.state.pageCount) },
            restore = { RestoredState(it[0] as Int, it[1] as Float, StateRestorer(it, 0)) },
        )
    }
}

/** Kind 0: the saved page count (the third saved value). */
class StateRestorer(private val saved: List<*>, @JvmField val kind: Byte) : ld2 {
    override fun invoke(): Any? = saved[2]
}
