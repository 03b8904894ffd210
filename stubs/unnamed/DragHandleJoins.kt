@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.material3.LocalShapes
import androidx.compose.material3.Shapes
import androidx.compose.material3.Surface
import androidx.compose.material3.contentColorFor
import androidx.compose.material3.tokens.ColorSchemeKeyTokens
import androidx.compose.material3.tokens.SheetBottomTokens
import androidx.compose.material3.value
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.unit.dp
import androidx.compose.ui.Modifier as RealModifier

// material3's bottom-sheet drag handle (o30 = BottomSheetDefaults' DragHandle) on the real material3.

/** The docked drag handle's tokens (SheetBottomTokens): colour, height and width in dp. */
object af0 {
    @JvmField val A: Any = SheetBottomTokens.DockedDragHandleColor
    @JvmField val B: Float = SheetBottomTokens.DockedDragHandleHeight.value
    @JvmField val C: Float = SheetBottomTokens.DockedDragHandleWidth.value
}

object kp0 {
    /** A colour-scheme token's colour in the current theme (packed). */
    @JvmStatic fun d(token: Any, composer: Composer): Long = composer.value { (token as ColorSchemeKeyTokens).value }.value.toLong()
}

/** material3's Shapes, of which the code reads extraLarge (`e`, an [unnamed.Shape]). */
class p46(shapes: Shapes) {
    @JvmField val e: ys5 = unnamed.Shape(shapes.extraLarge)
}

object q46 {
    /** LocalShapes, read as a [p46]. */
    @JvmField val a = CompositionLocalRef(LocalShapes) { p46(it as Shapes) }
}

object q56 {
    /** The [h27] the drag handle reads (and uses nowhere); SpacingConstants' is the one the tree builds. */
    @JvmField val a: h27 = SpacingConstants.defaultSpacing
}

/** The drag handle's semantics (kind 3): its content description. */
class i00(@JvmField val description: String, @JvmField val kind: Byte) : od2 {
    override fun invoke(receiver: Any?): Any? {
        (receiver as SemanticsPropertyReceiver).contentDescription = description
        return Unit
    }
}

object ro6 {
    /** material3's Surface; mask bits 1.. leave shape, colour, content colour, elevations and border at their defaults. */
    @JvmStatic fun a(modifier: Any?, shape: Any?, color: Long, contentColor: Long, tonalElevation: Float, shadowElevation: Float,
                     content: Any?, composer: Composer, changed: Int, mask: Int) = composer.compose {
        val surfaceColor = if (mask and 4 != 0) androidx.compose.material3.MaterialTheme.colorScheme.surface else Color(color.toULong())
        Surface(Modifier.real(unwrap(modifier) as RealModifier?),
            shape = if (mask and 2 != 0) androidx.compose.ui.graphics.RectangleShape else unwrap(shape) as Shape,
            color = surfaceColor,
            contentColor = if (mask and 8 != 0) contentColorFor(surfaceColor) else Color(contentColor.toULong()),
            tonalElevation = if (mask and 16 != 0) 0.dp else tonalElevation.dp,
            shadowElevation = if (mask and 32 != 0) 0.dp else shadowElevation.dp,
            content = WrappingLambda.content(content))
    }
}

/** The drag handle's content: a box of the handle's size. */
class n30(@JvmField val width: Float, @JvmField val height: Float) : Function2<Any?, Any?, Any?> {
    override fun invoke(c: Any?, changed: Any?): Any? {
        (c as Composer).compose { Box(RealModifier.size(width.dp, height.dp)) }
        return Unit
    }
}

/** The drag handle's restart lambda. */
class m30(
    @JvmField val owner: o30, @JvmField val modifier: ta4, @JvmField val width: Float, @JvmField val height: Float,
    @JvmField val shape: l46, @JvmField val color: Long, @JvmField val changed: Int,
) : Function2<Any?, Any?, Any?> {
    override fun invoke(c: Any?, changedNow: Any?): Any? {
        owner.a(modifier, width, height, shape, color, c as pf2, ComposeTextStyles.updateChangedFlags(changed or 1))
        return Unit
    }
}
