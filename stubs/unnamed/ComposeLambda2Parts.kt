package unnamed

import android.graphics.Typeface
import android.text.TextPaint
import android.text.style.MetricAffectingSpan
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationSpec
import androidx.compose.animation.core.AnimationVector2D
import androidx.compose.animation.core.VectorConverter
import androidx.compose.animation.core.spring
import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.pager.PagerState
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Check
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.PointerInputEventHandler
import androidx.compose.ui.input.pointer.PointerInputScope
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.res.stringResource
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.launch
import androidx.compose.ui.Modifier as RealModifier

/*
 * Compose, foundation and kotlinx pieces under the names ComposeLambda2's kinds cast to and call; each hands on to the
 * real library where there is one.
 */

/** The receivers of a row's, a column's and a flow row's content (RowScope, ColumnScope, FlowRowScope): a [Scope]. */
interface RowContent : Wrapped
interface ColumnContent : Wrapped
interface FlowContent : Wrapped

/** A two-argument function (kotlin's Function2): a composable (composer, changed) or a suspend block (scope, continuation). */
interface BinaryFunction : Function2<Any?, Any?, Any?>

/** SnapshotStateList's iterator, as the interest chips walk the list. */
interface ListIteratorImpl : MutableListIterator<Any?>

class StateListIterator(iterator: MutableListIterator<Any?>) : ListIteratorImpl, MutableListIterator<Any?> by iterator

/** material3's DropdownMenuItem: text, onClick, modifier, leading and trailing icons, enabled …; a bit of [default] picks a default. */
object MenuItems {
    @JvmStatic
    fun item(text: Any?, onClick: Function0<*>, modifier: RealModifier?, leadingIcon: Any?, trailingIcon: Any?, enabled: Boolean,
             colors: Any?, contentPadding: Any?, composer: Composer, changed: Int, default: Int) = composer.compose {
        DropdownMenuItem(
            text = WrappingLambda.content(text), onClick = { onClick() }, modifier = Modifier.real(modifier),
            leadingIcon = leadingIcon?.let { WrappingLambda.content(it) }, trailingIcon = trailingIcon?.let { WrappingLambda.content(it) },
            enabled = default and 32 != 0 || enabled,
        )
    }
}

/** A composable slot showing [text] (a string resource). */
internal fun labelSlot(key: Int, text: Int) = ks0(key, false, { composer: Any?, _: Any? -> Composer.wrap(composer).compose { Text(stringResource(text)) } })

/** kotlinx.coroutines' callUndeliveredElement: runs a channel's undelivered-element callback; its failure goes to the context's handler. */
object CallbackDispatcher {
    @JvmStatic
    fun dispatch(callback: Function1<Any?, Any?>, element: Any?, context: kotlin.coroutines.CoroutineContext) {
        try {
            callback(element)
        } catch (e: Throwable) {
            val failure = RuntimeException("Exception in undelivered element handler for $element", e)
            context[CoroutineExceptionHandler]?.handleException(context, failure) ?: throw failure
        }
    }
}

/** A pager's state (PagerState) and the density, as the pager's snap position reads them. */
class PageScroller(@JvmField val state: PagerState, @JvmField val density: PixelDensity) {
    fun layout(): PageLayout = state.layoutInfo.let { PageLayout(if (it.orientation == Orientation.Vertical) nq4.Vertical else nq4.Horizontal, it.pageSize) }

    /** A page with the spacing after it, in pixels. */
    fun pageSpan(): Float = state.layoutInfo.let { (it.pageSize + it.pageSpacing).toFloat() }
}

/** The pager's layout as the snap reads it: its orientation and page size. */
class PageLayout(@JvmField val orientation: nq4, @JvmField val pageSize: Int)

/** A layout direction (LayoutDirection). */
enum class WritingDirection { Ltr, Rtl }

/** The pager's positional snap threshold (56 dp or half a page, as the snap computes it). */
interface SnapThreshold

object SnapDefaults {
    @JvmField val threshold: SnapThreshold = object : SnapThreshold {}
}

/** derivedStateOf over a Function0. */
object DerivedStates {
    @JvmStatic fun derivedOf(calculation: Function0<*>): ud6<Any?> = ReadState(derivedStateOf { calculation() })
}

/** A read-only State as [ud6]. */
class ReadState<T>(private val state: androidx.compose.runtime.State<T>) : ud6<T> {
    override val value: T get() = state.value
}

/** An Offset, packed (Offset's packedValue). */
class PackedOffset(@JvmField val packed: Long) {
    val offset: Offset get() = Offset(packed)
    override fun equals(other: Any?) = other is PackedOffset && other.packed == packed
    override fun hashCode() = packed.hashCode()
}

/** An animation spec of an Offset. */
class MotionSpec(@JvmField val spec: AnimationSpec<Offset>)

/** The magnifier's spring (a spring that settles within 0.01 px) and that threshold, packed. */
object MotionDefaults {
    @JvmField val threshold: Long = Offset(0.01f, 0.01f).packedValue
    @JvmField val spec = MotionSpec(spring(visibilityThreshold = Offset(threshold)))
}

/** An Animatable of an Offset: its initial value, spec and visibility threshold ([mask]: the defaults of Animatable's other arguments). */
class AnimatedValue(initial: PackedOffset, @JvmField val spec: MotionSpec, threshold: PackedOffset, mask: Int) {
    @JvmField val animatable = Animatable(initial.offset, Offset.VectorConverter, threshold.offset)
    @JvmField val current = AnimatedReading(animatable)

    suspend fun animateTo(target: PackedOffset, spec: Any?) {
        animatable.animateTo(target.offset, (spec as? MotionSpec ?: this.spec).spec)
    }
}

/** The Animatable's current value (its internal state), read as a packed offset. */
class AnimatedReading(private val animatable: Animatable<Offset, AnimationVector2D>) {
    val value: PackedOffset get() = PackedOffset(animatable.value.packedValue)
}

/** The magnifier's effect: each new target of [target] is animated to (kind 3). */
class AnimateToTarget(private val target: ud6<*>, private val animated: AnimatedValue, completion: Any?, private val kind: Byte) : BinaryFunction {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(scope: Any?, continuation: Any?): Any? {
        val body: suspend () -> Unit = {
            snapshotFlow { target.value as PackedOffset }.collect { value -> (scope as CoroutineScope).launch { animated.animateTo(value, null) } }
        }
        return body.startCoroutineUninterceptedOrReturn(continuation as Continuation<Unit>)
    }
}

/** Reads the animated value (kind 2). */
class OffsetReader(private val reading: AnimatedReading, private val kind: Byte) : ValueProvider {
    override fun newValue(): Any? = reading.value
}

/** A span's text style as the typeface applier reads it (SpanStyle's font family, weight, style and synthesis). */
class SpanStyleData(@JvmField val fontFamily: TypefaceFamily?, @JvmField val fontWeight: TextWeight?, @JvmField val fontStyle: TextSlant?,
                    @JvmField val fontSynthesis: TextSynthesis?)

/** A font family (FontFamily). */
class TypefaceFamily(override val real: androidx.compose.ui.text.font.FontFamily) : Wrapped

/** A font style (FontStyle) and a font synthesis (FontSynthesis) by their values. */
class TextSlant(@JvmField val value: Int)
class TextSynthesis(@JvmField val value: Int)

/** A font resolver (FontFamily.Resolver): a typeface for a family, weight, style and synthesis. */
interface FontResolver {
    fun resolve(family: TypefaceFamily?, weight: TextWeight, style: Int, synthesis: Int): ResolvedTypeface
}

/** A resolved typeface (TypefaceResult.Immutable): its [value] is the platform typeface. */
open class ResolvedTypeface(@JvmField val value: Any?)

/** What the applier resolves with: the resolver and the results resolved so far, newest first. */
class FontResolverHost(@JvmField val resolver: Any?) {
    @JvmField var history: PayloadHolder? = null
}

/** Applies a span style's typeface to a range of a spannable ([host]: a [FontResolverHost]). */
class SpanTypefaceApplier(@JvmField val host: Any?)

/** A span drawing text in [typeface] (TypefaceSpan over a Typeface). */
class TypefaceSpanBox(private val typeface: Typeface, private val kind: Byte) : MetricAffectingSpan() {
    override fun updateDrawState(paint: TextPaint) { paint.typeface = typeface }
    override fun updateMeasureState(paint: TextPaint) { paint.typeface = typeface }
}

/** A press-tracking pointer modifier's callbacks and key. */
interface GestureCallbacks
interface GestureKey

/** The press modifier's dispose (kind 8): a press still held when [key] changes or leaves is dropped. */
class ReleaseCallback(private val pressState: jf4<Any?>, private val key: GestureKey?, private val kind: Byte) : ValueConsumer {
    override fun invoke(scope: Any?): Any? = { pressState.value = null }
}

/** The press modifier's pointer handler: [pressState] holds the press position while a finger is down. */
class GestureHandler(private val scope: f11, private val pressState: jf4<Any?>, private val key: GestureKey?, private val callbacks: jf4<*>) : PointerInputEventHandler {
    override suspend fun PointerInputScope.invoke() {
        detectTapGestures(onPress = { position ->
            pressState.value = PackedOffset(position.packedValue)
            tryAwaitRelease()
            pressState.value = null
        })
    }
}

/** Modifier.pointerInput(key, handler). */
object PointerModifiers {
    @JvmStatic fun withPointerHandler(modifier: RealModifier?, key: Any?, handler: PointerInputEventHandler): Modifier =
        Modifier.of(Modifier.real(modifier).pointerInput(key, handler))
}

/** A check mark (the selected menu item's trailing icon). */
internal val checkMarkSlot = ks0(-1757393791, false, { composer: Any?, _: Any? -> Composer.wrap(composer).compose { Icon(Icons.Filled.Check, null) } })

/** Box's measure policy under the name LayoutPolicies (alignment, propagateMinConstraints). */
object LayoutPolicies {
    @JvmStatic fun box(alignment: Any?, propagateMinConstraints: Boolean) = f40.c(alignment, propagateMinConstraints)
}

/** A box's measure policy ([MeasurePolicy]) under the name ProfileEditorRow. */
interface ProfileEditorRow : Wrapped
