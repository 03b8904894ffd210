/*
 * Imitates Compose and material3 pieces as plain holders. Only the flow-row measure policy
 * measures and places children; several helpers return their input or a fixed value where the
 * library would do work.
 */
package unnamed

import androidx.compose.ui.zIndex
import androidx.compose.ui.graphics.compositeOver
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.unit.Constraints
import kotlin.math.max
import androidx.compose.animation.core.animateDecay as decayAlong

// Compose and material3 pieces R8 merged into CoreUtils (FlowRow, SegmentedButton and its row,
// a label box, transitions, list-item colors, lazy-list measuring, pointer helpers), under the names
// CoreUtils uses. The FlowRow measure policy and the restart lambdas of the composables the app
// calls (RenderPanel, RenderContent, RenderColumn) do the real work; the rest are holders of what
// CoreUtils reads.

/** Modifier.Companion. */
object BaseModifier {
    @JvmField val INSTANCE: UiModifier = Modifier.EMPTY
}

/** The FlowRow overflow (DEFAULT = clip). */
class PanelOverflow private constructor() {
    companion object {
        @JvmField val DEFAULT = PanelOverflow()
    }
}

/** The FlowRow overflow state. */
class OverflowTracker

/** FlowRow's measure policy: children in rows, wrapping at the width, with the arrangements' spacing. */
class FlowPolicy(
    @JvmField val horizontal: HorizontalArrangement,
    @JvmField val vertical: VerticalArrangement,
    @JvmField val horizontalSpacing: Float,
    @JvmField val crossAlignment: Any?,
    @JvmField val verticalSpacing: Float,
    @JvmField val overflow: OverflowTracker,
)

/** FlowPolicy as a Compose measure policy (wrapped for the node setter). */
fun PolicyAdapter(policy: FlowPolicy): LayoutPolicy = MeasurePolicy(androidx.compose.ui.layout.MeasurePolicy { measurables, constraints ->
    val gapX = (policy.horizontalSpacing * density).toInt()
    /**
     * Only the two spacings are read. The policy's arrangements, cross alignment and overflow are
     * ignored, so each row packs from its start, unlike FlowRow, which applies them.
     */
    val gapY = (policy.verticalSpacing * density).toInt()
    val placeables = measurables.map { it.measure(Constraints(maxWidth = constraints.maxWidth, maxHeight = constraints.maxHeight)) }
    val rows = mutableListOf(mutableListOf<Placeable>())
    var x = 0
    for (p in placeables) {
        if (rows.last().isNotEmpty() && x + p.width > constraints.maxWidth) { rows.add(mutableListOf()); x = 0 }
        rows.last().add(p)
        x += p.width + gapX
    }
    val width = rows.maxOf { row -> row.sumOf { it.width } + gapX * max(0, row.size - 1) }.coerceIn(constraints.minWidth, constraints.maxWidth)
    val height = (rows.sumOf { row -> row.maxOfOrNull { it.height } ?: 0 } + gapY * max(0, rows.size - 1)).coerceIn(constraints.minHeight, constraints.maxHeight)
    layout(width, height) {
        var y = 0
        for (row in rows) {
            var rx = 0
            for (p in row) { p.placeRelative(rx, y); rx += p.width + gapX }
            y += (row.maxOfOrNull { it.height } ?: 0) + gapY
        }
    }
})

/** FlowRow's content: the items of a list (kind 0) and one item's content (kind 2). */
class ItemListContent(@JvmField val items: List<Any?>, @JvmField val kind: Byte) : Function2<Any?, Any?, Any?> {
    override fun invoke(composer: Any?, changed: Any?): Any? {
        for (item in items) (item as Function2<Any?, Any?, Any?>).invoke(composer, 0)
        return Unit
    }
}

class ItemBlock(@JvmField val content: ContentLambda, @JvmField val kind: Byte) : Function2<Any?, Any?, Any?> {
    override fun invoke(composer: Any?, changed: Any?): Any? = content.invoke(null, composer, changed)
}

/** The restart lambdas of CoreUtils' composables: each composes it again. */
class PanelRestart(
    private val modifier: UiModifier, private val h: HorizontalArrangement, private val v: VerticalArrangement, private val align: HorizontalAlign,
    private val maxItems: Int, private val maxLines: Int, private val content: ContentLambda, private val changed: Int, private val defaults: Int,
) : Function2<Any?, Any?, Any?> {
    override fun invoke(composer: Any?, ignored: Any?): Any? {
        CoreUtils.RenderPanel(modifier, h, v, align, maxItems, maxLines, content, composer as UiComposer, fa2.p0(changed or 1), defaults)
        return Unit
    }
}

class RestartBlock(private vararg val args: Any?) : Function2<Any?, Any?, Any?> {
    override fun invoke(composer: Any?, ignored: Any?): Any? {
        val kind = args.last() as Byte
        // Only kind 1 composes again; any other kind returns without recomposing.
        if (kind == 1.toByte()) CoreUtils.RenderContent(args[0] as UiModifier, args[1] as HorizontalArrangement, args[2] as VerticalArrangement,
            args[3] as PanelOverflow, args[4] as ContentLambda, composer as UiComposer, fa2.p0((args[5] as Int) or 1))
        return Unit
    }
}

class ItemRestart(vararg @JvmField val args: Any?) : Function2<Any?, Any?, Any?> {
    /**
     * Does nothing, unlike a Compose restart lambda, which composes its function again.
     */
    override fun invoke(composer: Any?, ignored: Any?): Any? = Unit
}

class OverlayRestart(vararg @JvmField val args: Any?) : Function2<Any?, Any?, Any?> {
    override fun invoke(composer: Any?, ignored: Any?): Any? = Unit
}

/** The row scope of a segmented button row. */
class RowLayoutScope {
    /**
     * Weight and fill are ignored and the modifier comes back unchanged, unlike RowScope.weight,
     * which shares the row's leftover width by weight.
     */
    fun weight(modifier: UiModifier, weight: Float, fill: Boolean): UiModifier = modifier
}

/** material3's SegmentedButton pieces. */
interface ItemShape

interface ItemBorder

interface InsetValues

class ItemColors(
    @JvmField val activeContainer: Long, @JvmField val activeContent: Long, @JvmField val activeBorder: Long,
    @JvmField val inactiveContainer: Long, @JvmField val inactiveContent: Long, @JvmField val inactiveBorder: Long,
    @JvmField val disabledActiveContainer: Long, @JvmField val disabledActiveContent: Long, @JvmField val disabledBorder: Long,
    @JvmField val disabledInactiveContainer: Long, @JvmField val disabledInactiveContent: Long,
)

object ItemDefaults {
    const val BORDER_WIDTH = 1.0f
    @JvmField val CONTENT_PADDING: InsetValues = object : InsetValues {}
}

object ItemSizes {
    const val MIN_WIDTH = 48.0f
    const val MIN_HEIGHT = 40.0f
}

class SelectedIconBlock(@JvmField val selected: Boolean)

class ContentBlock(vararg @JvmField val args: Any?)

class ItemSurfaceContent(vararg @JvmField val args: Any?)

class ItemLayerBlock(@JvmField val kind: Byte, @JvmField val counter: IntBox, @JvmField val selected: Boolean)

class SemanticsBlock(@JvmField val kind: Byte) : Function1<Any?, Any?> {
    override fun invoke(receiver: Any?): Any? = Unit
}

class IntBox(@JvmField var value: Int)

interface InteractionFeed

class InteractionCollector(@JvmField val feed: InteractionFeed?, @JvmField val counter: IntBox, completion: Any?, @JvmField val kind: Byte)

/** Composition-local bindings and values (content color, elevation). */
class LocalBinding(@JvmField val local: Any, @JvmField val value: Any?)

class LocalKey() {
    fun provides(value: Any?) = LocalBinding(this, value)

    /** A local as the code builds one from its default (CompositionKey's shape; TextInputSessionKt's session local). */
    constructor(defaults: DefaultFactory, kind: Byte) : this()
}

object ContentColorLocal {
    @JvmField val LOCAL = LocalKey()
}

object ElevationLocal {
    @JvmField val LOCAL = LocalKey()
}

class DpValue(@JvmField val value: Float)

class ColorValue(@JvmField val value: Long) {
    companion object {
        const val CLEAR = 0L
        @JvmStatic fun withAlpha(alpha: Float, color: Long): Long = ColorOps.withAlpha(alpha, color)
        /** Compose's stability flags of Color (its `$stable` field: 0, stable), read by the code and not used. */
        @JvmField val STABILITY = 0
    }
}

object ColorMath {
    @JvmStatic fun compositeOver(front: Long, back: Long): Long =
        androidx.compose.ui.graphics.Color(front.toULong()).compositeOver(androidx.compose.ui.graphics.Color(back.toULong())).value.toLong()
}

/** material3's list-item colors. */
class ListColors(vararg @JvmField val colors: Long)

class Palette(@JvmField val background: Long) {
    companion object {
        @JvmField val white = ColorUtils.color(0xFFFFFFFFL)
        @JvmField val black = ColorUtils.color(0xFF000000L)
        /** The app's primary, surface-variant and muted-text colours (the profile header's). */
        @JvmField val PRIMARY = ColorUtils.color(0xFF5B4BD6L)
        @JvmField val SURFACE_VARIANT = ColorUtils.color(0xFFE8E6F2L)
        @JvmField val MUTED = ColorUtils.color(0xFF6B6B76L)
        /** The profile grid: a cell's background and the pin badge's icon. */
        @JvmField val cellBackground = ColorUtils.color(0xFFEDEDF0L)
        @JvmField val badgeIconTint = ColorUtils.color(0xFF5B4BD6L)
    }
}

object ThemeColors {
    @JvmField val LOCAL_SCHEME = LocalKey()
    /**
     * Always a fixed 0L, unlike material3, which reads the token's colour from the current colour
     * scheme.
     */
    @JvmStatic fun resolve(token: Any, composer: UiComposer): Long = 0L
}

object DesignTokens {
    /** padding(paddingValues) (the segmented button content padding is kept as the holder). */
    @JvmStatic fun padding(modifier: UiModifier, padding: InsetValues): UiModifier = modifier

    @JvmField val BASE_COLOR = "base"
    @JvmField val TEXT_COLOR = "text"
    @JvmField val ICON_COLOR = "icon"
    @JvmField val ACCENT_COLOR = "accent"
    @JvmField val SUBTLE_COLOR = "subtle"
    @JvmField val TRAILING_COLOR = "trailing"
    @JvmField val DISABLED_TEXT_COLOR = "disabledText"
    @JvmField val DISABLED_ICON_COLOR = "disabledIcon"
    @JvmField val DISABLED_LABEL_COLOR = "disabledLabel"
    @JvmField val DISABLED_ACCENT_COLOR = "disabledAccent"
    @JvmField val DISABLED_SUBTLE_COLOR = "disabledSubtle"
    @JvmField val DISABLED_TRAILING_COLOR = "disabledTrailing"
    @JvmField val DISABLED_EXTRA_COLOR = "disabledExtra"
    const val DISABLED_TEXT_ALPHA = 0.38f
    const val DISABLED_ALPHA = 0.38f
    const val DISABLED_LABEL_ALPHA = 0.38f
    const val DISABLED_ACCENT_ALPHA = 0.38f
    const val DISABLED_EXTRA_ALPHA = 0.38f
}

enum class TypeScaleKey { DEFAULT }

object TextStyles {
    /**
     * Always null, unlike material3, which gives the typography's text style.
     */
    @JvmStatic fun resolve(key: TypeScaleKey, composer: UiComposer): Any? = null
}

object StyleProviders {
    /**
     * The style is dropped and the content runs as is, unlike ProvideTextStyle, which provides the
     * style to its content.
     */
    @JvmStatic fun provide(style: Any?, content: Any, composer: UiComposer, changed: Int) {
        (content as Function2<Any?, Any?, Any?>).invoke(composer, changed)
    }
}

enum class MotionKind { FastSpatial, DefaultSpatial, SlowSpatial, FastEffects, DefaultEffects, SlowEffects }

/** Composable lambdas (Composables.lambda = rememberComposableLambda) and node helpers. */
object Composables {
    @JvmStatic fun lambda(key: Int, block: Any, composer: UiComposer): Callback2 {
        val lambda = ks0(key, true, block)
        return Callback2 { c, changed -> lambda.invoke(c, changed) }
    }
}

object ComposeOps {
    @JvmStatic fun applyKeyHash(hash: Int, composer: UiComposer, value: Int, setter: Any) = SharedOps.setNodeValue(setter, composer, value)
    @JvmStatic fun newInteractionFeed(composer: UiComposer): InteractionFeed = object : InteractionFeed {}
    /** Compose's animateDecay on [state] (settleFloat's fling). */
    suspend fun animateDecay(state: androidx.compose.animation.core.AnimationState<Float, androidx.compose.animation.core.AnimationVector1D>, spec: androidx.compose.animation.core.DecayAnimationSpec<Float>, sequential: Boolean, block: androidx.compose.animation.core.AnimationScope<Float, androidx.compose.animation.core.AnimationVector1D>.() -> Unit) = state.decayAlong(spec, sequential, block)
    /** Compose's snapshotFlow. */
    @JvmStatic fun snapshotFlow(block: () -> Any?) = androidx.compose.runtime.snapshotFlow(block)
}

object Materializer {
    @JvmStatic fun materialize(composer: UiComposer, modifier: androidx.compose.ui.Modifier?) = ModifierMaterializer.materialize(composer, modifier)
}

object IntrinsicModifiers {
    /**
     * Returns the modifier unchanged, unlike Modifier.height(IntrinsicSize), which sizes to the
     * content's intrinsic height.
     */
    @JvmStatic fun height(modifier: androidx.compose.ui.Modifier?, mode: IntrinsicMode): androidx.compose.ui.Modifier? = modifier
}

enum class IntrinsicMode { Min, Max }

object LayerModifiers {
    @JvmStatic fun withLayer(modifier: UiModifier, block: Any): UiModifier = modifier

    /** Modifier.zIndex (a grid cell drawn above its neighbours; a guess). */
    @JvmStatic fun layer(modifier: androidx.compose.ui.Modifier?, zIndex: Float) = Modifier.of(Modifier.real(modifier).zIndex(zIndex))
}

/** Transitions (updateTransition) as CoreUtils builds and drives them; not animated here. */
class TransitionSeed(@JvmField val initial: Any?) {
    val currentState = androidx.compose.runtime.mutableStateOf(initial)
}

class TransitionSegment(@JvmField val initial: Any?, @JvmField val target: Any?)

class UiTransition(@JvmField val seed: TransitionSeed, parent: Any?, @JvmField val label: String?) {
    private var target: Any? = seed.initial
    /**
     * Records the target at once and never animates, so isRunning is always false, unlike
     * Compose's Transition.
     */
    fun animateTo(state: Any?, composer: UiComposer, changed: Int) { target = state }
    fun isRunning() = false
    fun segment() = TransitionSegment(seed.initial, target)
}

class TransitionDisposer(@JvmField val transition: UiTransition, @JvmField val kind: Byte)

class AnimationDisposer(@JvmField val transition: UiTransition, @JvmField val animation: Any, @JvmField val kind: Byte)

interface AnimationSpecValue

interface AnimVector {
    fun prepare()
}

class VectorConverter(@JvmField val toVector: (Any?) -> Any?)

class TransitionAnimation(@JvmField val transition: UiTransition, @JvmField var value: Any?, @JvmField val vector: AnimVector, @JvmField val converter: VectorConverter) {
    fun updateInitialAndTarget(initial: Any?, target: Any?, spec: AnimationSpecValue) { value = target }
    fun updateTarget(target: Any?, spec: AnimationSpecValue, a: Any?, b: Any?) { value = target }
}

class DeferredAnimationData(@JvmField val animation: TransitionAnimation, @JvmField val transform: (Any?) -> Any?, @JvmField val spec: (Any?) -> Any?)

class DeferredAnimation(@JvmField val transition: UiTransition, @JvmField val converter: VectorConverter, @JvmField val label: String?) {
    @JvmField val data = androidx.compose.runtime.mutableStateOf<DeferredAnimationData?>(null)
}

/** Lazy-list measuring pieces. */
interface ItemMeasureScope {
    fun measurablesAt(index: Int): List<Any?>
}

interface MeasurableItem {
    fun measure(constraints: Long): Any?
}

interface ItemKeys {
    fun keyAt(index: Int): Any?
}

class PlaceableCache {
    private val map = HashMap<Int, Any?>()
    fun get(index: Int): Any? = map[index]
    fun put(index: Int, value: Any?) { map[index] = value }
}

class MeasuredItem(vararg @JvmField val args: Any?)

enum class LayoutDirectionKind { Ltr, Rtl }

/** Alignment lines of a measured layout (valueOf). */
interface LineKey

interface MeasuredLines {
    fun valueOf(key: LineKey): Float
}

/** A pointer change (PointerInputChange) as CoreUtils reads it (positions as packed offsets). */
interface PointerChange {
    val type: Int
    val position: Long
    val previousPosition: Long
    val pressed: Boolean
    val previousPressed: Boolean
    fun isConsumed(): Boolean
}

object Offsets {
    @JvmStatic fun subtract(a: Long, b: Long): Long {
        val x = Float.fromBits((a shr 32).toInt()) - Float.fromBits((b shr 32).toInt())
        val y = Float.fromBits((a and 0xffffffffL).toInt()) - Float.fromBits((b and 0xffffffffL).toInt())
        return (x.toRawBits().toLong() shl 32) or (y.toRawBits().toLong() and 0xffffffffL)
    }
}

/** Back-press style handlers of a mode (direct, queued, deferred) with their dispatch policy. */
enum class HandlerMode { DIRECT, QUEUED, DEFERRED }

enum class DispatchPolicy { STANDARD }

open class HandlerNode {
    @JvmField var callback: Callback0? = null
    @JvmField var policy: DispatchPolicy? = null
}

class DirectHandler(callback: Callback0) : HandlerNode() {
    init { this.callback = callback }
}

class QueuedHandler : HandlerNode()

class DeferredHandler : HandlerNode()
