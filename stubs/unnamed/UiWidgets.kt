package unnamed

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonColors
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.ButtonElevation
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.unit.dp
import androidx.compose.ui.Modifier as RealModifier

/**
 * Stands in for material3's buttons as the shrunk code calls them: (onClick, modifier, enabled, shape, colors,
 * elevation, border, contentPadding, content, composer, changed, default), with the parameters that the shrunk
 * form drops left out; a bit of [default] (numbered as in the full signature) picks the default value.
 */
object UiWidgets {
    private fun Int.bit(i: Int) = this and (1 shl i) != 0

    /** The row content, called through its own invoke (Kotlin's cast to a function type checks only the first arity a class implements). */
    private fun content(content: Any?): @Composable RowScope.() -> Unit = {
        val composer = currentComposer
        if (content is ks0) content.invoke(this, composer, 0) else WrappingLambda(content!!).invoke(this, composer, 0)
    }

    @JvmStatic
    fun filledButton(
        onClick: Function0<*>, modifier: RealModifier?, enabled: Boolean, shape: Any?, colors: Any?, elevation: Any?,
        border: Any?, contentPadding: Any?, content: Any?, composer: Composer, changed: Int, default: Int,
    ) = composer.compose {
        Button({ onClick() }, if (default.bit(1)) RealModifier else Modifier.real(modifier), default.bit(2) || enabled,
            if (default.bit(3)) ButtonDefaults.shape else Shape.real(shape),
            if (default.bit(4)) ButtonDefaults.buttonColors() else buttonColors(colors),
            if (default.bit(5)) ButtonDefaults.buttonElevation() else unwrap(elevation) as ButtonElevation?,
            if (default.bit(6)) null else unwrap(border) as BorderStroke?,
            if (default.bit(7)) ButtonDefaults.ContentPadding else unwrap(contentPadding) as PaddingValues,
            content = content(content))
    }

    @JvmStatic
    fun outlinedButton(
        onClick: Function0<*>, modifier: RealModifier?, enabled: Boolean, shape: Any?, colors: Any?, border: Any?,
        contentPadding: Any?, content: Any?, composer: Composer, changed: Int, default: Int,
    ) = composer.compose {
        OutlinedButton({ onClick() }, if (default.bit(1)) RealModifier else Modifier.real(modifier), default.bit(2) || enabled,
            if (default.bit(3)) ButtonDefaults.outlinedShape else Shape.real(shape),
            if (default.bit(4)) ButtonDefaults.outlinedButtonColors() else unwrap(colors) as ButtonColors,
            border = if (default.bit(6)) ButtonDefaults.outlinedButtonBorder(default.bit(2) || enabled) else border(border),
            contentPadding = if (default.bit(7)) ButtonDefaults.ContentPadding else unwrap(contentPadding) as PaddingValues,
            content = content(content))
    }

    /** TextButton (onClick, modifier, enabled, shape, colors, elevation, content; the shrunk code passes defaults). */
    @JvmStatic
    fun textButton(
        onClick: Function0<*>, modifier: RealModifier?, enabled: Boolean, shape: Any?, colors: Any?, elevation: Any?,
        content: Any?, composer: Composer, changed: Int, default: Int,
    ) = composer.compose {
        TextButton({ onClick() }, if (default.bit(1)) RealModifier else Modifier.real(modifier), default.bit(2) || enabled,
            if (default.bit(3)) ButtonDefaults.textShape else Shape.real(shape),
            if (default.bit(4)) ButtonDefaults.textButtonColors() else unwrap(colors) as ButtonColors,
            content = content(content))
    }

    /** Colors given as a [FourColorSet] (container, content, disabled container, disabled content) or as ButtonColors. */
    private fun buttonColors(colors: Any?) = (colors as? FourColorSet)?.let {
        ButtonColors(ComposeUnits.color(it.primary), ComposeUnits.color(it.secondary), ComposeUnits.color(it.tertiary), ComposeUnits.color(it.surface))
    } ?: unwrap(colors) as ButtonColors

    /** A border given as a [StrokeSpec] or as a BorderStroke. */
    private fun border(border: Any?) = (border as? StrokeSpec)?.let { BorderStroke(it.width.dp, ComposeUnits.color(it.brush.color)) } ?: unwrap(border) as BorderStroke?

    /** Color(argb) as a packed color. */
    @JvmStatic
    fun color(argb: Long) = uw0.d(argb)
}
