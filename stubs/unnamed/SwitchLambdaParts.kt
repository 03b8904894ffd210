package unnamed

import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.navigationBarsPadding

import kotlin.coroutines.CoroutineContext

import androidx.compose.material.icons.filled.Call

import android.graphics.RectF
import androidx.compose.material3.Icon
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector

// Library roles that SwitchLambda's other kinds name (Compose slot lambdas, lazy-grid sizing, the
// material3 sheet anchors, snapshot observers and the recomposer, coroutine-flow context checks).
// The app builds SwitchLambda only with kinds 4, 11, 20 (MainActivity's content), 21 (a nav tab's icon) and 26 (a post menu label),
// so these hold what the other branches read and write; slots are interfaces the caller fills.

/** A composable slot lambda invoked with its changed flags (ActionRenderer, ItemRenderer, CompositionSlot, Overlay, Layout, ContentSlot). */
interface ActionRenderer { fun render(changed: Int, composer: Composer) }
interface ItemRenderer { fun render(changed: Int, composer: Composer) }
interface CompositionSlot { fun render(changed: Int, composer: Composer) }
interface Overlay { fun render(changed: Int, composer: Composer) }
interface Layout { fun render(changed: Int, composer: Composer) }
interface ContentSlot {
    fun render(changed: Int, composer: Composer)
    /** A layout content slot (a box's content, CallUiComponents' video layers) drawn in its [scope]. */
    fun render(scope: Any?, composer: Composer, changed: Int)
}

/** A text label held for a composable (LabelProvider.label). */
class LabelProvider(@JvmField val label: String?)

/** A geometric test over two rectangles (kind 8: contains, else intersects). */
class RectMatcher(@JvmField val kind: Int)

/** Stands in for Compose's Rect. */
class RectWrapper(@JvmField val left: Float, @JvmField val top: Float, @JvmField val right: Float, @JvmField val bottom: Float) {
    fun contains(o: RectWrapper) = left <= o.left && top <= o.top && right >= o.right && bottom >= o.bottom
    fun intersects(o: RectWrapper) = left < o.right && o.left < right && top < o.bottom && o.top < bottom
    fun getBounds() = this

    companion object {
        /** toComposeRect. */
        @JvmStatic fun of(r: RectF) = RectWrapper(r.left, r.top, r.right, r.bottom)
    }
}

/** Compose's ComposedModifier (its factory) and Modifier.Element as SwitchLambda folds them. */
open class ModifierElement(real: androidx.compose.ui.Modifier) : Modifier(real)
class ModifierWrapper(@JvmField val content: ModifierFactory, real: androidx.compose.ui.Modifier) : ModifierElement(real)
interface ModifierFactory {
    fun resolve(modifier: Any?, composer: Composer, changed: Int): Any?

    companion object {
        @JvmStatic fun materialize(composer: Composer, modifier: androidx.compose.ui.Modifier?) = jx.u0(composer, modifier)
        /** Modifier.composed: the factory's modifier is not made here, the modifier stays. */
        @JvmStatic fun composed(modifier: androidx.compose.ui.Modifier, factory: Any?): Modifier = Modifier.of(modifier)
    }
}

/** Compose's remember-side helpers under the name ComposeRememberHelper. */
object ComposeRememberHelper {
    /** materialize: a resolved element as a stand-in modifier. */
    @JvmStatic fun wrapWith(composer: Composer, modifier: Modifier): Modifier = modifier
    @JvmStatic fun materialize(composer: Composer, modifier: androidx.compose.ui.Modifier?) = jx.u0(composer, modifier)

    /** materializeModifier ([jx.u0]) and the call screen's answer icon (a phone). */
    @JvmStatic fun materializeModifier(composer: Composer, modifier: androidx.compose.ui.Modifier?) = jx.u0(composer, modifier)
    @JvmStatic fun callIcon(): ImageVectorRef = ou2(androidx.compose.material.icons.Icons.Filled.Call)

    /** Modifier.statusBarsPadding: the call screen's overflow menu stays below the status bar. */
    @JvmStatic fun insetsPadding(modifier: androidx.compose.ui.Modifier): Modifier =
        Modifier.of(modifier.statusBarsPadding())

    /** The text-field selection's composable part (not used by the app). */
    @JvmStatic fun bindSelection(manager: TextFieldSelectionManager, composer: Composer, changed: Int) = manager.bind(composer, changed)

    /** A settings row: the label and a switch (test tag [tag]) that hands the new value to [onChange]. */
    @JvmStatic fun switchRow(label: String, checked: Boolean, enabled: Boolean, tag: String, modifier: Any?, onChange: ValueConsumer, composer: Composer, changed: Int, defaults: Int) =
        composer.compose { SettingSwitchRow(label, checked, enabled, tag) { onChange.invoke(it) } }

    /** A divider between settings rows. */
    @JvmStatic fun divider(changed: Int, composer: Composer) = composer.compose { androidx.compose.material3.HorizontalDivider() }

    /** materializeModifier under this name. */
    @JvmStatic fun rememberModifier(composer: Composer, modifier: androidx.compose.ui.Modifier?) = jx.u0(composer, modifier)

    /** A settings row: its label, the current value and a tap on the row (test tag [tag]). */
    @JvmStatic fun SettingsRow(label: String, tag: String, value: String, onClick: ValueProvider, composer: Composer, changed: Int, defaults: Int) =
        composer.compose { SettingValueRow(label, tag, value) { onClick.newValue() } }

    /** A settings row that opens something: its label, an optional test tag and value (bits 1 and 2 of [defaults]: none). */
    @JvmStatic fun settingsRow(label: String, tag: String?, value: String?, onClick: Function0<*>, composer: Composer, changed: Int, defaults: Int) =
        composer.compose { SettingValueRow(label, tag ?: label, value.orEmpty()) { onClick() } }

    /** kotlinx.serialization's [kotlinx.serialization.builtins.nullable] (ValueDecoder kind 21). */
    @JvmStatic fun nullable(serializer: kotlinx.serialization.KSerializer<Any>) = nullableOf(serializer)

    /** The settings page's rows and dividers under ComposeLambda's names. */
    @JvmStatic fun settingsItem(label: String, tag: String?, value: String?, onClick: Function0<*>, composer: Composer, changed: Int, defaults: Int) =
        settingsRow(label, tag, value, onClick, composer, changed, defaults)
    @JvmStatic fun settingsDivider(changed: Int, composer: Composer) = divider(changed, composer)

    /** The avatar crop's title and buttons keep clear of the status and navigation bars. */
    @JvmStatic fun topInsetPadding(modifier: androidx.compose.ui.Modifier): Modifier = insetsPadding(modifier)
    @JvmStatic fun bottomInsetPadding(modifier: androidx.compose.ui.Modifier): Modifier = Modifier.of(modifier.navigationBarsPadding())
    /** TaskRunnable kind 6: emoji2's MetadataRepoLoaderCallback.onFailed, the font load's failure kept. */
    @JvmField var loadFailure: Throwable? = null
    fun onFailure(error: Throwable) { loadFailure = error }
    /** kotlinx's nullable of a serializer (JsonClaimsReader's "aud" list; a guess, as `nullable` above). */
    @Suppress("UNCHECKED_CAST")
    @JvmStatic fun listSerializer(serializer: kotlinx.serialization.KSerializer<*>) = nullableOf(serializer as kotlinx.serialization.KSerializer<Any>)

    /** ResourceStateJob's step: nothing in the tree builds the job or names the texts it fills, so it sets none. */
    suspend fun applyResourceStrings(context: android.content.Context, resources: android.content.res.Resources, title: androidx.compose.runtime.MutableState<String>, message: androidx.compose.runtime.MutableState<String>, action: androidx.compose.runtime.MutableState<String>) {}
    /**
     * VoiceFeatureLambda kind 2's playback controls: a profile repository and fourteen callbacks whose roles the tree
     * doesn't tell (the video player's own controls are media3's PlayerView). Nothing builds the lambda; no data to show.
     */
    @JvmStatic fun PlaybackControls(profiles: ProfileRemote, a: ld2, b: ld2, c: ld2, d: ld2, e: ld2, f: ld2, g: ld2, h: ld2, i: ld2, j: ld2,
        k: od2, l: ld2, m: od2, n: od2, composer: pf2, changed: Int) {}

    /**
     * foundation's LayoutWithLinksAndInlineContent (private; ContentInvoker restarts it; see BasicTextParts.kt): the public
     * BasicText lays the text out with the same style, overflow, soft wrap, line bounds and inline content, under the
     * given font resolver. BasicText has no translation callback, so [onShowTranslation] is not called.
     */
    @Suppress("UNUSED_PARAMETER", "UNCHECKED_CAST")
    @JvmStatic fun renderContent(modifier: ContentState, text: ContentConfig, onTextLayout: ValueConsumer?, hasInlineContent: Boolean,
        inlineContent: Map<*, *>, style: ContentModifier, overflow: Int, softWrap: Boolean, maxLines: Int, minLines: Int,
        fontFamilyResolver: ContentShape, onShowTranslation: ValueConsumer?, composer: Composer, changed: Int, changed1: Int) = composer.compose {
        androidx.compose.runtime.CompositionLocalProvider(androidx.compose.ui.platform.LocalFontFamilyResolver provides fontFamilyResolver.real) {
            androidx.compose.foundation.text.BasicText(text.real, modifier.real, style.real, { onTextLayout?.invoke(it) },
                ComposeUnits.textOverflow(overflow), softWrap, maxLines, minLines,
                inlineContent as Map<String, androidx.compose.foundation.text.InlineTextContent>)
        }
    }
}

interface TextFieldSelectionManager { fun bind(composer: Composer, changed: Int) }

/** Snapshot-observer events and their dispatcher (EventDispatcher). */
interface ChangeEvent
/** An error event; also the captcha challenge's error with its code (PolymorphicHolder). */
open class ErrorEvent(@JvmField val code: String?) : ChallengeEvent
interface Disposable { fun dispose() }
interface Notifier { fun publish(event: ChangeEvent) }
abstract class EventDispatcher(@JvmField val notifier: Any?) {
    @JvmField var observers: Any? = null
    abstract fun handleError(event: ErrorEvent)
    /** media3's player internals under this name: the analytics collector and the renderer slots. */
    @JvmField var eventBus: EventBus? = null
    @JvmField var slots: Array<Slot> = emptyArray()
}

/** Stands in for androidx.collection's scatter set as the code scans it (keys, metadata) and fills it. */
open class ObserverSet {
    @JvmField val items = LinkedHashSet<Any?>()
    @JvmField val keys: Array<Any?> = arrayOfNulls(0)
    @JvmField val metadata: LongArray = LongArray(1)

    fun add(item: Any?) = items.add(item)
    fun plusAssign(item: Any?) { items.add(item) }
}

object ObserverDefaults { @JvmField val EMPTY = ObserverSet() }

class ObjectTable : ObserverSet()

class TrackedSet(@JvmField val members: ObserverSet) : java.util.AbstractSet<Any?>() {
    override val size get() = members.items.size
    override fun iterator() = members.items.iterator()
}

interface Cancellable { fun accepts(flags: Int): Boolean }
interface PendingContinuation { fun resumeWith(value: Any?) }
interface CoroutineProvider { fun resume(value: Any?) }
interface Token

/** Compose's snapshot-state observer (its lock and observed-object table). */
class ObserverRegistry(@JvmField val lock: Any, @JvmField val table: ObjectTable)

/** Compose's Recomposer.State. */
enum class RunState { ShutDown, ShuttingDown, Inactive, InactivePendingWork, Idle, PendingWork }

/** Compose's Recomposer as the apply observer reads it. */
abstract class StateMachine(@JvmField val lock: Any, @JvmField val stateFlow: kotlinx.coroutines.flow.StateFlow<RunState>, @JvmField val pending: ObserverSet) {
    abstract fun takeContinuation(): Any?
}

/** Stands in for kotlin's Ref.ObjectRef. */
class PostTransformer { @JvmField var result: Any? = null; @JvmField var target: Any? = null }

/** A number from a scope and an index (lazy layout spacing). */
interface NumberFunction : kotlin.jvm.functions.Function2<Any?, Any?, Any?>

/** A loader's request and result. */
interface Request { val items: ItemList }
interface LoadResult

/** Compose's SaverScope (its registry's canBeSaved). */
interface Validator { fun canSave(value: Any?): Boolean }
class SaveContext(@JvmField val validator: Validator?)

/** An event and its timeout (TimeoutValue: a packed offset). */
interface Event
interface TimeoutHandler { fun onTimeout(value: Long) }
class TimeoutValue(@JvmField val value: Long) {
    companion object {
        /** Offset equality of two packed offsets. */
        @JvmStatic fun equal(a: Long, b: Long) = a == b
        /** Offset's text of a packed offset. */
        @JvmStatic fun format(packed: Long) = PackedOffsets.describe(packed)
    }
}

/** Stands in for Compose's lazy-grid cell sizing (GridSlots), its result and composable part. */
interface LayoutHint
interface GridSlots {
    fun getSpacing(): Float
    fun arrange(density: Density, totalSize: Int, sizes: IntArray, layoutDirection: LayoutDirection, outPositions: IntArray)
}
class GridResult(@JvmField val sizes: IntArray, @JvmField val positions: IntArray, @JvmField val kind: Byte)
interface GridBinder { fun bind(composer: Composer, changed: Int) }
object GridHelper {
    @JvmStatic fun apply(binder: GridBinder, composer: Composer, changed: Int) = binder.bind(composer, changed)
}

/** Stands in for androidx.compose.ui.unit.LayoutDirection. */
enum class LayoutDirection : DirectionMode { Ltr, Rtl }

/** Stands in for androidx.compose.ui.unit.Constraints (its packed value and maxima). */
class Constraints(@JvmField val value: Long) {
    companion object {
        @JvmStatic fun getMaxWidth(value: Long) = androidx.compose.ui.unit.Constraints(value).maxWidth
        @JvmStatic fun getMaxHeight(value: Long) = androidx.compose.ui.unit.Constraints(value).maxHeight
        /** Equality, hasBoundedWidth, maxWidth and toString of packed constraints (BoxWithConstraintsScopeImpl). */
        @JvmStatic fun b(value: Long, other: Long) = value == other
        @JvmStatic fun d(value: Long) = androidx.compose.ui.unit.Constraints(value).hasBoundedWidth
        @JvmStatic fun h(value: Long) = getMaxWidth(value)
        @JvmStatic fun l(value: Long) = androidx.compose.ui.unit.Constraints(value).toString()
        @JvmStatic fun hasBoundedHeight(value: Long) = androidx.compose.ui.unit.Constraints(value).hasBoundedHeight
        /** The sides, fixed and bounded, and copy with its defaults mask (1, 2, 4, 8 keep that bound) (PainterModifierNode). */
        @JvmStatic fun hasFixedWidth(value: Long) = androidx.compose.ui.unit.Constraints(value).hasFixedWidth
        @JvmStatic fun hasFixedHeight(value: Long) = androidx.compose.ui.unit.Constraints(value).hasFixedHeight
        @JvmStatic fun hasBoundedWidth(value: Long) = d(value)
        @JvmStatic fun minWidth(value: Long) = PackedConstraints.minWidth(value)
        @JvmStatic fun maxWidth(value: Long) = PackedConstraints.maxWidth(value)
        @JvmStatic fun minHeight(value: Long) = PackedConstraints.minHeight(value)
        @JvmStatic fun maxHeight(value: Long) = PackedConstraints.maxHeight(value)
        @JvmStatic fun copy(value: Long, minWidth: Int, maxWidth: Int, minHeight: Int, maxHeight: Int, mask: Int): Long =
            androidx.compose.ui.unit.Constraints(value).let {
                ConstraintsFactory.createDefault(if (mask and 1 != 0) it.minWidth else minWidth, if (mask and 2 != 0) it.maxWidth else maxWidth,
                    if (mask and 4 != 0) it.minHeight else minHeight, if (mask and 8 != 0) it.maxHeight else maxHeight, 0)
            }
    }
}

object Diagnostics {
    @JvmStatic fun warn(message: String) = System.err.println(message)
    @JvmStatic fun report(a: String, first: Any?, b: String, second: Any?) = System.err.println(a + first + b + second)
}

/** Stands in for material3's SheetValue, SheetState (as the anchors read it) and DraggableAnchors. */
enum class SheetValue { Hidden, Expanded, PartiallyExpanded }
class SheetAnchorState(@JvmField val flow: kotlinx.coroutines.flow.StateFlow<SheetValue>)
class SheetState(@JvmField val skipPartiallyExpanded: Boolean, @JvmField val anchorState: SheetAnchorState)
class SheetAnchors(@JvmField val anchors: Map<SheetValue, Float>)

/** Stands in for Compose's IntSize (packed). */
class PackedSize(@JvmField val value: Long) {
    companion object {
        /** IntSize equality of two packed sizes. */
        @JvmStatic fun areEqual(a: Long, b: Long) = a == b
    }
}

/** Stands in for kotlin.jvm.internal.Intrinsics.areEqual under the name MarkerFactory. */
object MarkerFactory {
    @JvmStatic fun areEqual(a: Any?, b: Any?) = a == b
}

/** Stands in for Compose's ImageVector as the code holds one. */
interface ImageVectorRef : Wrapped

/** Stands in for material3's Icon (paint; the mask says which of contentDescription, modifier, tint were left out). */
object IconPainter {
    @JvmStatic
    fun paint(vector: Any?, description: String?, modifier: Any?, tint: Long, composer: Composer, changed: Int, mask: Int) = composer.compose {
        val real = unwrap(modifier) as? androidx.compose.ui.Modifier ?: androidx.compose.ui.Modifier
        if (mask and 8 != 0) Icon(unwrap(vector) as ImageVector, description, real)
        else Icon(unwrap(vector) as ImageVector, description, real, Color(tint.toULong()))
    }

    /** paint under the name the call screen calls. */
    @JvmStatic fun icon(vector: Any?, description: String?, modifier: Any?, tint: Long, composer: Composer, changed: Int, mask: Int) =
        paint(vector, description, modifier, tint, composer, changed, mask)

    /** paint under the name the post and penalty menus call. */
    @JvmStatic
    fun PenFormIconPainter(vector: Any?, description: String?, modifier: Any?, tint: Long, composer: Composer, changed: Int, mask: Int) =
        paint(vector, description, modifier, tint, composer, changed, mask)
}

/** kotlinx.coroutines' context elements as the flow's invariant check walks them. */
interface ContextKey : CoroutineContext.Key<CoroutineContext.Element>

/**
 * CoroutineContext.Element under the code's name. Java elements (ContextElement) write its members with the
 * code's types (ContextPlus, ContextKey, SuspendFunction2 first in fold); the coroutine machinery's calls come
 * to the Kotlin members, which do the stdlib's defaults.
 */
interface ContextElement2 : CoroutineContext.Element, ContextPlus {
    override val key: ContextKey

    fun plus(context: ContextPlus): ContextPlus = CollectionUtils.plus(this, context)
    fun minusKey(key: ContextKey): ContextPlus = CollectionUtils.minusKey(this, key)
    fun fold(operation: SuspendFunction2, initial: Any?): Any? = operation.invoke(initial, this)
    fun get(key: ContextKey): ContextPlus? = CollectionUtils.get(this, key)

    override fun plus(context: CoroutineContext): ContextPlus = CollectionUtils.plus(this, context)
    override fun <E : CoroutineContext.Element> get(key: CoroutineContext.Key<E>): E? = super<CoroutineContext.Element>.get(key)
    override fun <R> fold(initial: R, operation: (R, CoroutineContext.Element) -> R): R = super<CoroutineContext.Element>.fold(initial, operation)
    override fun minusKey(key: CoroutineContext.Key<*>): CoroutineContext = super<CoroutineContext.Element>.minusKey(key)
}
interface ContextSet { fun getElement(key: ContextKey): ContextElement2? }
object ContextKeys {
    @JvmField val JOB_KEY: ContextKey = object : ContextKey {}
    @JvmField val contextKey = androidx.compose.ui.platform.LocalContext
}
interface CoroutineJob : ContextElement2
interface ScopedJob : CoroutineJob
interface ParentHandle { fun getParent(): CoroutineJob? }

/** kotlinx.coroutines' SafeCollector as the invariant check reads it (its collect context). */
class FlowCollectorState(@JvmField val context: ContextSet)

/** The offset of a scoped job's parent handle, read through [UnsafeAccess]. */
object JobOffsets { @JvmField val PARENT_HANDLE_OFFSET = 0L }

object UnsafeAccess {
    @JvmField val UNSAFE: sun.misc.Unsafe = sun.misc.Unsafe::class.java.getDeclaredField("theUnsafe").apply { isAccessible = true }.get(null) as sun.misc.Unsafe
}

object ErrorHelper {
    @JvmStatic fun throwIllegalState(a: String, b: Any?, c: String, d: Any?, e: String): Nothing = throw IllegalStateException("$a$b$c$d$e")
}

/** A zoomable view's animation target: its scope and the animated zoom. */
interface ZoomController {
    fun getScope(): kotlinx.coroutines.CoroutineScope
    suspend fun animateZoom(zoom: Float, pan: Float)
}

/** Animates a [ZoomController] (a launched block). */
class ZoomAnimation(private val controller: ZoomController, private val zoom: Float, private val pan: Float, completion: Any?) : LaunchBlock() {
    override suspend fun run(scope: kotlinx.coroutines.CoroutineScope) = controller.animateZoom(zoom, pan)
}

/** The restart hooks of SupabaseAppRepository's composable roles (FavoriteIconCache.bind, RegionBinder.bind) go here. */
object RegionBinder {
    @JvmStatic fun bind(repository: Any?, composer: Composer, changed: Int) = FavoriteIconCache.bind(repository, composer, changed)
}

/** Holds shrunk statics under the name ProfileComposables: startLazyCoroutineDefault = kotlinx.coroutines' launch with defaults. */
object ProfileComposables {
    /** The edit form's tagged text field ([ProfileTextFields.field]). */
    @JvmStatic fun actionButton(value: String, onChange: ValueConsumer, placeholder: String, tag: String, singleLine: Boolean, composer: Composer, changed: Int, mask: Int) =
        ProfileTextFields.field(value, onChange, placeholder, tag, singleLine, composer, changed, mask)
    /** kotlinx.coroutines' launch with defaults, as the post menu starts its actions. */
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun launchJob(scope: kotlinx.coroutines.CoroutineScope, context: kotlin.coroutines.CoroutineContext?, start: i11?, block: Function2<*, *, *>, mask: Int) =
        CoroutineBuilders.launch(scope, context, start, block as (Any?, Any?) -> Any?, mask)
    /** Modifier.clickable, as the region screen calls it. */
    @JvmStatic fun clickable(modifier: androidx.compose.ui.Modifier?, enabled: Boolean, label: String?, role: Any?, onClick: Function0<*>, mask: Int) =
        ClickModifiers.clickable(modifier, enabled, label, role, onClick, mask)
    @JvmStatic
    fun startLazyCoroutineDefault(scope: kotlinx.coroutines.CoroutineScope, context: kotlin.coroutines.CoroutineContext?, start: i11?, block: Function2<*, *, *>, mask: Int) =
        CoroutineBuilders.launch(scope, context, start, block, mask)

    /** Modifier.clickable, as the interest chips call it. */
    @JvmStatic fun onClick(modifier: androidx.compose.ui.Modifier?, enabled: Boolean, label: String?, role: Any?, onClick: Function0<*>, mask: Int) =
        ClickModifiers.clickable(modifier, enabled, label, role, onClick, mask)

    /** Modifier.clickable, as the conversation row calls it. */
    /** A track's places (ProfileActionsContent kind 7). */
    @JvmStatic fun trackList(places: List<*>, modifier: androidx.compose.ui.Modifier?, composer: Composer, changed: Int) = ProfileActionsParts.trackList(places, modifier, composer, changed)

    @JvmStatic fun applyTappable(modifier: androidx.compose.ui.Modifier?, enabled: Boolean, label: String?, role: Any?, onClick: Function0<*>, mask: Int) =
        ClickModifiers.clickable(modifier, enabled, label, role, onClick, mask)

    /** A profile's avatar of [size] dp (the hidden viewer row's): the chat avatar of its username. */
    @JvmStatic fun profileHeader(profile: com.evmevia.app.core.model.Profile, size: Int, modifier: Any?, composer: Composer, changed: Int, mask: Int) =
        com.evmevia.app.feature.chat.avatar(profile.username, false, size, composer, changed, 0)

    /** launch with defaults in a [CoroutineScopeImpl], its job under the code's name. */
    @JvmStatic
    fun startLazyCoroutineDefault(scope: CoroutineScopeImpl, context: kotlin.coroutines.CoroutineContext?, start: i11?, block: LoadMessagesAction, mask: Int) =
        block.launchIn(scope, context)

    /** The composition's compound key hash (IconContent). */
    @JvmStatic fun keyHash(composer: UiComposer): Int = LaunchSupport.compositeKeyHash(composer)
}
