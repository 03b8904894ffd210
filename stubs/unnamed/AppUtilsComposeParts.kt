package unnamed

import androidx.compose.foundation.text.selection.LocalTextSelectionColors
import androidx.compose.foundation.text.selection.TextSelectionColors
import androidx.compose.material3.ColorScheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.ui.graphics.Color
import kotlin.reflect.KProperty0

// material3's outlined text field internals that R8 merged into AppUtils (its colours cache,
// OutlinedTextFieldDefaults' Container and DecorationBox), under the names AppUtils uses. Most are
// the same roles MultiKindPolicy's filled text field holds (MultiKindPolicyComposeParts), joined to
// those; nothing in the app calls these roles, so, as there, the container and decoration box pieces
// only hold what the code hands them.

typealias InteractionFlow = InteractionSourceRef
typealias FieldPadding = PaddingRef
typealias EdgePadding = FixedPadding
typealias RichText = AnnotatedText
typealias TransformResult = TransformedTextRef
typealias FieldDecoration = PlainTransformation
typealias RenderCardRestart = ContainerRestart
typealias OutlinedFieldRestart = DecorationRestart
typealias FieldDecorator = DecorationBoxes

/** VisualTransformation.filter under AppUtils' name. */
fun TextTransform.apply(text: AnnotatedText): TransformedTextRef = filter(text)

/** CommonDecorationBox under AppUtils' name. */
fun DecorationBoxes.decorate(vararg args: Any?) = common(*args)

/** The color scheme AppUtils caches its field colors on (material3's default light scheme). */
private var themeFieldColors: FieldColors? = null

var ThemeColors.cachedFieldColors: FieldColors?
    get() = themeFieldColors
    set(value) { themeFieldColors = value }

val ThemeColors.materialScheme: ColorScheme get() = lightColorScheme()

val SchemeColors.LOCAL_SCHEME: LocalKey get() = ThemeColors.LOCAL_SCHEME

/** A token's color in the scheme (material3's ColorScheme.fromToken), packed. */
fun SchemeColors.fromToken(scheme: ThemeColors, token: FieldColorTokens): Long = token.pick(scheme.materialScheme).value.toLong()

/** material3's outlined text field color tokens, each the scheme color it names. */
enum class FieldColorTokens(val pick: (ColorScheme) -> Color) {
    TEXT_FOCUSED({ it.onSurface }), TEXT_UNFOCUSED({ it.onSurface }), TEXT_DISABLED({ it.onSurface }), TEXT_ERROR({ it.onSurface }),
    CURSOR({ it.primary }), CURSOR_ERROR({ it.error }),
    INDICATOR_FOCUSED({ it.primary }), INDICATOR_UNFOCUSED({ it.outline }), INDICATOR_DISABLED({ it.onSurface }), INDICATOR_ERROR({ it.error }),
    LEADING_ICON_FOCUSED({ it.onSurfaceVariant }), LEADING_ICON_UNFOCUSED({ it.onSurfaceVariant }),
    LEADING_ICON_DISABLED({ it.onSurface }), LEADING_ICON_ERROR({ it.onSurfaceVariant }),
    TRAILING_ICON_FOCUSED({ it.onSurfaceVariant }), TRAILING_ICON_UNFOCUSED({ it.onSurfaceVariant }),
    TRAILING_ICON_DISABLED({ it.onSurface }), TRAILING_ICON_ERROR({ it.error }),
    LABEL_FOCUSED({ it.primary }), LABEL_UNFOCUSED({ it.onSurfaceVariant }), LABEL_DISABLED({ it.onSurface }), LABEL_ERROR({ it.error }),
    PLACEHOLDER({ it.onSurfaceVariant }),
    SUPPORTING_TEXT_FOCUSED({ it.onSurfaceVariant }), SUPPORTING_TEXT_UNFOCUSED({ it.onSurfaceVariant }),
    SUPPORTING_TEXT_DISABLED({ it.onSurface }), SUPPORTING_TEXT_ERROR({ it.error }),
    PREFIX({ it.onSurfaceVariant }), SUFFIX({ it.onSurfaceVariant }),
}

/** Compose foundation's text selection colors (LocalTextSelectionColors) as the field colors hold them. */
class SelectionColors(@JvmField val real: TextSelectionColors) : SelectionColorsRef {
    override fun equals(other: Any?) = other is SelectionColors && other.real == real
    override fun hashCode() = real.hashCode()
}

object SelectionColorLocals {
    @JvmField val LOCAL = CompositionLocalRef(LocalTextSelectionColors) { SelectionColors(it as TextSelectionColors) }
}

/** A packed color boxed (as a State holds it). */
class PackedColor(@JvmField val value: Long) {
    companion object {
        @JvmField val TRANSPARENT: Long = Color.Transparent.value.toLong()

        @JvmStatic fun withAlpha(alpha: Float, color: Long): Long = ColorOps.withAlpha(alpha, color)
    }
}

/** A width in dp, boxed. */
class DpUnit(@JvmField val amount: Float)

/** A state holding one value. */
open class HeldState(override val value: Any?) : ValueState

class ColorState(override val value: PackedColor) : HeldState(value)

/** The text field colors an outlined container reads: the indicator's and the container's, by state. */
fun FieldColors.stateColor(enabled: Boolean, focused: Boolean): Long = if (!enabled) others[2] else if (focused) others[0] else others[1]

val FieldColors.disabledColor: Long get() = disabledContainerColor
val FieldColors.focusedColor: Long get() = focusedContainerColor
val FieldColors.unfocusedColor: Long get() = unfocusedContainerColor

/** collectIsFocusedAsState, as the filled field reads it. */
object CommonHelpers {
    @JvmStatic fun collectFocusState(source: InteractionFlow, composer: Composer, changed: Int) =
        InteractionStates.collectFocused(source, ComposerRef(composer.real), changed)

    /** A plain flexible type of the two bounds (kotlin-reflect's KotlinTypeFactory.flexibleType). */
    @JvmStatic fun flexibleType(lower: SimpleTypeRef, upper: SimpleTypeRef): TypeNode = BoundsFlexibleType(lower, upper)
}

/** material3's motion spec of a token, as the filled field reads it. */
object MotionSpecs {
    @JvmStatic fun specFor(token: MotionToken, composer: Composer): Any? = SubstitutorBase.effectSpec(token, ComposerRef(composer.real))
}

/** animateColorAsState without animation (as the filled field's): the target color. */
fun ColorAnimations.animate(color: Long, spec: Any?, composer: Composer): ColorState = ColorState(PackedColor(color))

/** animateDpAsState without animation: the target width. */
object DpAnimations {
    @JvmStatic fun animate(width: Float, spec: Any?, composer: Composer): ValueState = HeldState(DpUnit(width))
}

/** rememberUpdatedState: a state of the latest value. */
object StateHelpers {
    @JvmStatic fun rememberUpdated(value: Any?, composer: Composer): ValueState = HeldState(value)

    /** ActionFunction kind 0: the scope reads the holder's state. */
    @JvmStatic fun syncState(scope: FrameValueScope, holder: SharedState) = scope.read(holder)

    /** Compose's CoroutineContext.durationScale: the motion scale of the context (1 without one). */
    @JvmStatic fun motionScale(context: kotlin.coroutines.CoroutineContext): Float = context[androidx.compose.ui.MotionDurationScale]?.scaleFactor ?: 1f
}

/** A color supplier that reads a boxed color state. */
fun ColorSupplier(color: KProperty0<PackedColor>): ColorSupplier {
    val read: () -> Long = { color.get().value }
    return ColorSupplier(read)
}

object StrokeFactory {
    @JvmStatic fun of(width: Float, color: Long) = StrokeSpec(width, SolidFill(color))
}

/** Modifier.border(width, brush, shape) of the outlined container, held. */
class OutlineBorder(@JvmField val width: Float, @JvmField val brush: SolidFill, @JvmField val shape: OutlineShape) : ModifierBase()

fun BorderElement(width: Float, brush: SolidFill, shape: OutlineShape) = OutlineBorder(width, brush, shape)

/** A Compose modifier at the head of a chain of the text field pieces. */
class ModifierHead(@JvmField val modifier: UiModifier) : ModifierBase()

fun UiModifier.chain(other: ModifierBase): ModifierBase = Modifiers.chain(ModifierHead(this), other)

/** drawBehind of a shape filled with a supplied color. */
class ShapedFillDrawer(@JvmField val shape: OutlineShape, @JvmField val supplier: ColorSupplier, @JvmField val kind: Int) : ModifierBase()

fun DrawModifiers.behind(modifier: ModifierBase, drawer: ModifierBase): ModifierBase = Modifiers.chain(modifier, drawer)

/** A Box of the chain (as the filled field's). */
object SurfaceBox {
    @JvmStatic fun render(modifier: ModifierBase, composer: Composer, changed: Int) = Layouts.box(modifier, ComposerRef(composer.real), changed)
}

/** The label slot of the decoration box (its composable lambda's block). */
class LabelWrapper(@JvmField val label: Any?, @JvmField val kind: Int)
