package unnamed

import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf

// Compose and material3 pieces (text field container and decoration box, their color tokens, a
// decay spec, arrangements, a structural-equality policy) that R8 merged into MultiKindPolicy, under
// the names it uses. Nothing in the app calls MultiKindPolicy's Compose roles (they are material3's
// own text field internals); these classes hold what that code reads and writes.

/** A composable slot (a composable lambda value). */
interface ComposableSlot

interface ShapeRef

interface PaddingRef

interface InteractionSourceRef

interface SelectionColorsRef

/** Fixed content padding (start, top, end, bottom in dp). */
class FixedPadding(@JvmField val start: Float, @JvmField val top: Float, @JvmField val end: Float, @JvmField val bottom: Float) : PaddingRef

/** material3's TextFieldColors (colors as packed longs, in its constructor order). */
class FieldColors(
    @JvmField val focusedTextColor: Long, @JvmField val unfocusedTextColor: Long, @JvmField val disabledTextColor: Long, @JvmField val errorTextColor: Long,
    @JvmField val focusedContainerColor: Long, @JvmField val unfocusedContainerColor: Long, @JvmField val disabledContainerColor: Long, @JvmField val errorContainerColor: Long,
    @JvmField val cursorColor: Long, @JvmField val errorCursorColor: Long, @JvmField val selectionColors: SelectionColorsRef?,
    vararg @JvmField val others: Long,
) {
    companion object {
        @JvmStatic fun withSelectionColors(colors: FieldColors, selectionColors: SelectionColorsRef) = FieldColors(
            colors.focusedTextColor, colors.unfocusedTextColor, colors.disabledTextColor, colors.errorTextColor,
            colors.focusedContainerColor, colors.unfocusedContainerColor, colors.disabledContainerColor, colors.errorContainerColor,
            colors.cursorColor, colors.errorCursorColor, selectionColors, *colors.others,
        )
    }
}

/** material3's ColorScheme with its cached text field colors. */
class AppColorScheme(@JvmField val colors: Map<Any, Long>) {
    @JvmField var cachedFieldColors: FieldColors? = null
}

/** material3's color scheme token lookup (a token's color in a scheme). */
object SchemeColors {
    @JvmStatic fun resolve(scheme: AppColorScheme, token: Any): Long = scheme.colors[token] ?: 0L
}

object ColorOps {
    /** Color.copy(alpha) on a packed color. */
    @JvmStatic fun withAlpha(alpha: Float, color: Long): Long =
        androidx.compose.ui.graphics.Color(color.toULong()).copy(alpha = alpha).value.toLong()
}

/** material3's FilledTextFieldTokens (color and opacity tokens) and a composable lambda factory. */
object FilledFieldTokens {
    @JvmField val activeIndicatorColor = "activeIndicatorColor"
    @JvmField val caretColor = "caretColor"
    @JvmField val containerColor = "containerColor"
    @JvmField val disabledActiveIndicatorColor = "disabledActiveIndicatorColor"
    @JvmField val disabledInputColor = "disabledInputColor"
    @JvmField val disabledLabelColor = "disabledLabelColor"
    @JvmField val disabledLeadingIconColor = "disabledLeadingIconColor"
    @JvmField val disabledSupportingColor = "disabledSupportingColor"
    @JvmField val disabledTrailingIconColor = "disabledTrailingIconColor"
    @JvmField val errorActiveIndicatorColor = "errorActiveIndicatorColor"
    @JvmField val errorFocusCaretColor = "errorFocusCaretColor"
    @JvmField val errorInputColor = "errorInputColor"
    @JvmField val errorLabelColor = "errorLabelColor"
    @JvmField val errorLeadingIconColor = "errorLeadingIconColor"
    @JvmField val errorSupportingColor = "errorSupportingColor"
    @JvmField val errorTrailingIconColor = "errorTrailingIconColor"
    @JvmField val focusActiveIndicatorColor = "focusActiveIndicatorColor"
    @JvmField val focusInputColor = "focusInputColor"
    @JvmField val focusLabelColor = "focusLabelColor"
    @JvmField val focusLeadingIconColor = "focusLeadingIconColor"
    @JvmField val focusSupportingColor = "focusSupportingColor"
    @JvmField val focusTrailingIconColor = "focusTrailingIconColor"
    @JvmField val inputColor = "inputColor"
    @JvmField val labelColor = "labelColor"
    @JvmField val leadingIconColor = "leadingIconColor"
    @JvmField val placeholderColor = "placeholderColor"
    @JvmField val prefixColor = "prefixColor"
    @JvmField val suffixColor = "suffixColor"
    @JvmField val supportingColor = "supportingColor"
    @JvmField val trailingIconColor = "trailingIconColor"
    const val disabledActiveIndicatorOpacity = 0.38f
    const val disabledInputOpacity = 0.38f
    const val disabledLabelOpacity = 0.38f
    const val disabledLeadingIconOpacity = 0.38f
    const val disabledSupportingOpacity = 0.38f
    const val disabledTrailingIconOpacity = 0.38f

    @JvmStatic fun composableLambda(key: Int, block: Any, composer: ComposerRef): ComposableSlot = SlotLambda(key, block)
}

/** A composable lambda held as a slot (its key and block). */
class SlotLambda(@JvmField val key: Int, @JvmField val block: Any) : ComposableSlot

/** A content slot: the text field container of a style (kind 1). */
class ContainerSlot(@JvmField val enabled: Boolean, @JvmField val source: InteractionSourceRef, @JvmField val colors: FieldColors, @JvmField val shape: ShapeRef, @JvmField val kind: Int)

/** The restart lambdas of MultiKindPolicy's Container and DecorationBox. */
class ContainerRestart(vararg @JvmField val args: Any?)

class DecorationRestart(vararg @JvmField val args: Any?)

/** material3's TextFieldType. */
enum class FieldStyle { Filled, Outlined }

/** material3's CommonDecorationBox (not run here: nothing calls MultiKindPolicy.DecorationBox). */
object DecorationBoxes {
    @JvmStatic fun common(vararg args: Any?) {}
}

/** Compose's VisualTransformation (filter) and its result (the transformed text). */
interface TextTransform {
    fun filter(text: AnnotatedText): TransformedTextRef
}

class AnnotatedText(@JvmField val plain: String)

class TransformedTextRef(@JvmField val text: AnnotatedText)

class PlainTransformation : TextTransform {
    override fun filter(text: AnnotatedText) = TransformedTextRef(text)
}

/** material3's motion tokens. */
enum class MotionToken { FastEffects, DefaultEffects, SlowEffects, FastSpatial, DefaultSpatial, SlowSpatial }

/** The focus state of an interaction source (collectIsFocusedAsState): not focused here. */
object InteractionStates {
    @JvmStatic fun collectFocused(source: InteractionSourceRef, composer: ComposerRef, changed: Int): State<Boolean> = mutableStateOf(false)
}

/** animateColorAsState without animation: the target color. */
object ColorAnimations {
    @JvmStatic fun animate(color: Long, spec: Any?, composer: ComposerRef): State<Long> = mutableStateOf(color)
}

/** A color read on demand (Compose's ColorProducer; DurationResolver names its method). */
fun interface ColorSupplier { fun resolveDuration(): Long }

/** A shape filled with a supplied color (a draw modifier). */
class ShapeFill(@JvmField val shape: ShapeRef, @JvmField val supplier: ColorSupplier, @JvmField val kind: Int) : ModifierBase()

/** The indicator line of a text field. */
class FieldIndicator(@JvmField val enabled: Boolean, @JvmField val source: InteractionSourceRef, @JvmField val colors: FieldColors, @JvmField val shape: ShapeRef) : ModifierBase()

/** A modifier chain of the text field pieces. */
open class ModifierBase {
    open fun then(other: ModifierBase): ModifierBase = Chain(this, other)

    class Chain(@JvmField val outer: ModifierBase, @JvmField val inner: ModifierBase) : ModifierBase()

    companion object {
        @JvmField val EMPTY = ModifierBase()
    }
}

object Modifiers {
    @JvmStatic fun chain(first: ModifierBase, second: ModifierBase): ModifierBase = first.then(second)
}

/** A Box of a modifier (nothing is laid out for the shell chain). */
object Layouts {
    @JvmStatic fun box(modifier: ModifierBase, composer: ComposerRef, changed: Int) {}
}

/** A vertical gradient brush (start and end offsets, colors). */
class LinearGradient(@JvmField val start: Long, @JvmField val end: Long, @JvmField val colors: List<*>)

/** The layout direction as MultiKindPolicy's arrangement reads it. */
enum class LayoutDirectionRef { Ltr, Rtl }

interface DensityScope

/** Compose's Arrangement placement helpers (place = Arrangement.Start/End placement of the sizes). */
object Arrangements {
    /** Arrangement.Start. */
    @JvmField val START: HorizontalArrangement = Arrangement(androidx.compose.foundation.layout.Arrangement.Start)

    @JvmStatic fun place(totalSize: Int, sizes: IntArray, positions: IntArray, reverse: Boolean) {
        var x = if (reverse) totalSize - sizes.sum() else 0
        for (i in sizes.indices) {
            val index = if (reverse) sizes.size - 1 - i else i
            positions[index] = x
            x += sizes[index]
        }
    }

    @JvmField val TOP = Arrangement(androidx.compose.foundation.layout.Arrangement.Top)
}

/** Compose's FloatDecayAnimationSpec members as MultiKindPolicy implements them. */
interface DecaySpec {
    fun valueAt(value: Float, timeNanos: Long): Float
    fun velocityAt(value: Float, velocity: Float, timeNanos: Long): Float
    fun durationFor(value: Float): Long
    fun targetValue(value: Float, velocity: Float): Float
    fun velocityThreshold(): Float
}

/** Compose's SnapshotMutationPolicy (equivalence). */
interface MutationPolicy {
    fun areEqual(a: Any?, b: Any?): Boolean
}

/** Supplies a decoration slot. */
interface SlotProvider {
    fun decoration(): ComposableSlot?
}

/** Arrangement.Vertical as MultiKindPolicy implements it. */
interface VerticalArrangement {
    fun arrangeVertically(density: DensityScope, totalSize: Int, sizes: IntArray, positions: IntArray) {}

    fun spacing(): Float = 0f
}
