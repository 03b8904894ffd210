package unnamed

import android.view.View
import androidx.compose.foundation.Image
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.Text
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.SubcomposeLayout
import androidx.compose.ui.layout.SubcomposeLayoutState
import androidx.compose.ui.layout.SubcomposeMeasureScope
import androidx.compose.ui.layout.SubcomposeSlotReusePolicy
import androidx.compose.ui.res.stringResource
import kotlinx.coroutines.Job
import androidx.compose.ui.Modifier as RealModifier

// Compose pieces that ComposeLambda's cases call under their shrunk names: the crop's image, canvas
// and layer (kind 0), the lazy layout's host with prefetch (kind 1), material3's ButtonGroup
// overflow item (kind 3), the settings rows (kind 6) and the text-field cursor (default). Each hands
// on to the real one where Compose makes it public; the others are plain types that nothing here makes.

/** rememberComposableLambda's result ([ks0]) under the name ComposableLambda. */
interface ComposableLambda

/** A composable or suspend block of two arguments (zd2) under the name Lambda2. */
interface Lambda2 : zd2

/** PointerInput's marker (a key the code reads and does not use). */
class PointerInputMarker
object PointerInputs { @JvmField val marker = PointerInputMarker() }

/** Box's measure policy (rememberBoxMeasurePolicy) under the name MeasureScope. */
class MeasureScope(override val real: Any) : Wrapped
object BoxLayouts {
    @JvmStatic fun measurePolicy(alignment: Alignment, propagateMinConstraints: Boolean) =
        MeasureScope(f40.c(alignment, propagateMinConstraints).real)
}

/** Image(bitmap, contentDescription = null, modifier, contentScale). */
object Images {
    @JvmStatic fun image(bitmap: ImageBitmap, modifier: RealModifier?, contentScale: ContentScale, composer: Composer, changed: Int, defaults: Int) =
        composer.compose { Image(bitmap, null, Modifier.real(modifier), contentScale = contentScale) }
}
object ContentScales { @JvmField val fit = ContentScale.Fit }

/** Canvas(modifier) { onDraw(this) }. */
object Canvases {
    @JvmStatic fun canvas(modifier: RealModifier?, onDraw: ValueConsumer, composer: Composer, changed: Int) =
        composer.compose { androidx.compose.foundation.Canvas(Modifier.real(modifier)) { onDraw.invoke(this) } }
}

/** TextButton, drawWithContent and the crop's two button labels. */
object ComposeEventBusHelper {
    // A TextButton's content is a RowScope lambda: the labels take (scope, composer, changed). White, as they lie on the crop's scrim.
    @JvmField val cancelLabel: ComposableSlot = ks0(-1480143301, false, { _: Any?, c: Any?, _: Any? -> Composer.wrap(c).compose { Text(stringResource(com.evmevia.app.R.string.cancel), color = androidx.compose.ui.graphics.Color.White) } })
    @JvmField val doneLabel: ComposableSlot = ks0(-1480143302, false, { _: Any?, c: Any?, _: Any? -> Composer.wrap(c).compose { Text(stringResource(com.evmevia.app.R.string.done), color = androidx.compose.ui.graphics.Color.White) } })

    @JvmStatic fun textButton(onClick: ValueProvider, modifier: RealModifier?, enabled: Boolean, shape: Any?, colors: Any?, elevation: Any?,
                              content: Any?, composer: Composer, changed: Int, default: Int) =
        UiWidgets.textButton(onClick, modifier, enabled, shape, colors, elevation, content, composer, changed, default)

    @JvmStatic fun drawWithContent(modifier: RealModifier?, onDraw: ValueConsumer): Modifier =
        Modifier.of(Modifier.real(modifier).drawWithContent { onDraw.invoke(this) })

    @JvmStatic fun graphicsLayer(modifier: RealModifier?, block: ValueConsumer): Modifier =
        Modifier.of(Modifier.real(modifier).graphicsLayer { block.invoke(this) })
}

/** The Android view locals (LocalView). */
object ViewLocals { @JvmField val localView: Any = AndroidLocals.view }

/** A lazy layout's prefetch state, measure policy and the saveable state holder (foundation's internals; nothing here makes them). */
interface PrefetchState
interface LazyMeasurePolicy { fun measure(scope: SubcomposeMeasureScope, constraints: androidx.compose.ui.unit.Constraints): MeasureResult }
interface SaveableStateHolder

/** Reads a state (kind 7: the lazy layout's item provider). */
class StateValueLambda(private val state: MutableState, private val kind: Byte) : ld2 { override fun d(): Any? = state.value }

/** The lazy layout's item content factory: the saveable holder and the item provider. */
class ItemContentFactory(@JvmField val saveableStateHolder: SaveableStateHolder, @JvmField val itemProvider: ld2)

/** The lazy layout's slot reuse policy: keeps up to 7 slots, all compatible. */
class ItemReusePolicy(@JvmField val factory: ItemContentFactory) : SubcomposeSlotReusePolicy {
    override fun getSlotsToRetain(slotIds: SubcomposeSlotReusePolicy.SlotIdsSet) {
        var kept = 0
        slotIds.removeAll { kept++ >= 7 }
    }
    override fun areCompatible(slotId: Any?, reusableSlotId: Any?) = true
}

/** SubcomposeLayoutState under the name SubcomposeState. */
class SubcomposeState(policy: ItemReusePolicy) : Wrapped { override val real = SubcomposeLayoutState(policy) }

/** Where prefetch work runs: a view's frame callbacks, or nowhere (Robolectric). */
interface PrefetchScheduler
class StubPrefetchScheduler : PrefetchScheduler
class ViewPrefetchScheduler(@JvmField val view: View) : PrefetchScheduler

/** The prefetch DisposableEffect's body (kind 5): nothing is scheduled ahead, so it only disposes. */
class PrefetchEffect(@JvmField val state: PrefetchState, @JvmField val factory: ItemContentFactory, @JvmField val subcompose: SubcomposeState,
                     @JvmField val scheduler: PrefetchScheduler, private val kind: Byte) : ValueConsumer {
    override fun invoke(scope: Any?): Any? = { }
}
object PrefetchDefaults { @JvmField val marker = 0 }

/** The prefetch modifier (foundation's traversable prefetch node; a plain modifier here). */
class PrefetchModifier(@JvmField val state: PrefetchState) : Modifier(RealModifier)

/** The lazy layout's measure block (kind 19): [policy] measures in the subcompose scope. */
class MeasureLambda(private val factory: ItemContentFactory, private val policy: LazyMeasurePolicy, private val kind: Byte) : Lambda2 {
    override fun invoke(scope: Any?, constraints: Any?): Any? = policy.measure(scope as SubcomposeMeasureScope, constraints as androidx.compose.ui.unit.Constraints)
}

/** material3's ButtonGroup and its scope (nothing here makes them). */
interface ButtonGroup
interface ButtonGroupScope

/** The ButtonGroup's overflow menu item: the label, tapped runs [onClick]. */
object ButtonGroupItems {
    fun item(label: String, enabled: Boolean, scope: ButtonGroupScope, content: ContentLambda, onClick: ValueProvider, composer: Composer, changed: Int) =
        composer.compose { DropdownMenuItem({ Text(label) }, { onClick.newValue() }, enabled = enabled) }
}

object Log2 { @JvmStatic fun error(message: String) = System.err.println(message) }

/** The legacy text field's state, value and offset mapping (foundation's internals; nothing here makes them). */
interface LegacyTextFieldState {
    fun hasFocus(): Boolean
    fun cursorRect(offset: Int): androidx.compose.ui.geometry.Rect
}
interface AnnotatedString
class TextFieldValue(@JvmField val text: AnnotatedString, @JvmField val selection: Long)
interface OffsetMapping { fun originalToTransformed(offset: Int): Int }
interface Brush
interface WindowInfoImpl { fun isWindowFocused(): Boolean }

/** A packed TextRange (start in the high, end in the low 32 bits). */
class TextRange(@JvmField val packed: Long) {
    companion object { @JvmStatic fun isCollapsed(packed: Long) = (packed ushr 32).toInt() == packed.toInt() }
}

/** The cursor's blink effect (kind 14): the blink job of [holder] after the one before it. */
class EffectTask(private val holder: ProbeHolder, completion: Any?, private val kind: Byte) : Lambda2 {
    override fun invoke(scope: Any?, continuation: Any?): Any? = ProbeTask(holder.dispatcher.get() as Job?, holder, null, 4)(scope, continuation)
}

/** The cursor's draw (kind 11): the content, then a 2 px bar at the caret in [brush] at the blink's alpha. */
class DrawAction(private val holder: ProbeHolder, private val mapping: OffsetMapping, private val value: TextFieldValue,
                 private val state: LegacyTextFieldState, private val brush: Brush, private val kind: Byte) : ValueConsumer {
    override fun invoke(scope: Any?): Any? = with(scope as ContentDrawScope) {
        drawContent()
        val alpha = holder.alpha.floatValue
        if (alpha > 0f) {
            val rect = state.cursorRect(mapping.originalToTransformed(value.selection.toInt()))
            drawRect(unwrap(brush) as androidx.compose.ui.graphics.Brush, rect.topLeft, androidx.compose.ui.geometry.Size(2f, rect.height), alpha)
        }
    }
}
