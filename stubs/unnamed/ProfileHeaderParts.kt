@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.offset
import androidx.compose.material3.ButtonColors
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Typography
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.Modifier as RealModifier

// Compose pieces the profile header (ProfileContentLambda) calls under its shrunk names; each hands on to the real one.

/** A shape ([Shape]) under the names Keys and RoundShape. */
interface Keys : Wrapped
interface RoundShape : Wrapped

/** CircleShape and RoundedCornerShape(dp) under the name ShapeFactory. */
object ShapeFactory {
    @JvmField val CIRCLE: RoundShape = ShapeKey(Shapes.CIRCLE)
    @JvmStatic fun rounded(radius: Float): RoundShape = ShapeKey(Shapes.rounded(radius))
}

/** A shape as [Keys]/[RoundShape]. */
class ShapeKey(override val real: Any?) : Keys, RoundShape

/** An alignment ([Alignment.Vertical], [Alignment]) under the names VerticalAlign and BoxAlign. */
interface VerticalAlign : Wrapped
interface BoxAlign : Wrapped

/** Arrangement.spacedBy's alignment lambda (kind 6: none, the items start at the top/left). */
open class AlignmentSelector(kind: Byte) : g61(kind)

/** Modifier.offset(x dp, y dp) under the name OffsetModifiers. */
object OffsetModifiers {
    @JvmStatic fun offset(modifier: RealModifier?, x: Float, y: Float) = Modifier.of(Modifier.real(modifier).offset(x.dp, y.dp))
}

/** Modifier.border(width, color, shape) under the name BorderModifiers. */
object BorderModifiers {
    @JvmStatic fun border(modifier: RealModifier?, width: Float, color: Long, shape: Any?) = Borders.border(modifier, width, color, unwrap(shape))
}

/** The light colour (white, packed) that outlines the avatar and colours the follow button's text. */
object BaseColors {
    @JvmField val LIGHT: Long = androidx.compose.ui.graphics.Color.White.value.toLong()
}

/** stringResource, Spacer and the string read in its own group, under the names ComposeResources and GroupedResources. */
object ComposeResources {
    @JvmStatic fun string(id: Int, composer: Composer) = w82.R(id, composer)
    @JvmStatic fun spacer(composer: Composer, modifier: RealModifier?) = w82.b(composer, modifier)
}

object GroupedResources {
    @JvmStatic fun stringInGroup(composer: Composer, key: Int, id: Int, same: Composer, unused: Boolean): String {
        composer.startReplaceGroup(key)
        return w82.R(id, composer).also { composer.endReplaceGroup() }
    }
}

/** RowScope's weight under the name RowScopeHolder (RowScopeInstance). */
class RowScopeHolder private constructor() {
    fun weight(modifier: RealModifier?, weight: Float, fill: Boolean): Modifier =
        Modifier.of(with(rowScope) { Modifier.real(modifier).weight(weight, fill) })

    companion object {
        @JvmField val INSTANCE = RowScopeHolder()
        private val rowScope: RowScope = androidx.compose.foundation.layout.RowScopeInstance
    }
}

/** RowScopeInstance under the name it5 (a = the instance, b = weight). */
class it5 private constructor() {
    fun b(modifier: RealModifier?, weight: Float, fill: Boolean): Modifier = RowScopeHolder.INSTANCE.weight(modifier, weight, fill)

    companion object { @JvmField val a = it5() }
}

/** ColumnScopeInstance under the name ColumnScopeHolder. */
object ColumnScopeHolder {
    @JvmField val INSTANCE: ColumnScope = androidx.compose.foundation.layout.ColumnScopeInstance
}

/** MaterialTheme's typography ([TextTheme] = Typography) under the name AppTheme. */
class TextTheme(override val real: Typography) : Wrapped

object AppTheme {
    @JvmStatic fun typography(composer: Composer) = TextTheme(composer.value { MaterialTheme.typography })
}

/** LocalDensity (as a [ScreenDensity]) under the name Locals. */
object Locals {
    @JvmField val DENSITY = CompositionLocalRef(LocalDensity) { val d = it as androidx.compose.ui.unit.Density; ScreenDensityValue(d.density, d.fontScale) }
    @JvmField val density = DENSITY
    /** The window's focus as a [WindowInfoImpl], and the cursor-blink switch (foundation's own local is internal: this one is always on). */
    @JvmField val windowInfo = CompositionLocalRef(androidx.compose.ui.platform.LocalWindowInfo) { w -> object : WindowInfoImpl { override fun isWindowFocused() = (w as androidx.compose.ui.platform.WindowInfo).isWindowFocused } }
    @JvmField val cursorBlink = CompositionLocalRef(androidx.compose.runtime.staticCompositionLocalOf { true }) { it }
}

/** TextStyle(color, fontSize, fontWeight, letterSpacing, …) under the name TextStyleSpec; the code gives only these. */
class TextStyleSpec(color: Long, fontSize: Long, fontWeight: Any?, letterSpacing: Long, fontFamily: Any?, textAlign: Int, lineHeight: Long, mask: Int) : Wrapped {
    override val real = TextStyle(fontSize = ComposeUnits.textUnit(fontSize), fontWeight = unwrap(fontWeight) as androidx.compose.ui.text.font.FontWeight?)
}

/** Int.sp (packed) under the name Units. */
object Units {
    @JvmStatic fun sp(value: Int) = fa2.U(value)
}

/** Box(modifier, contentAlignment) { content } under the name ActionMenus. */
object ActionMenus {
    @JvmStatic fun show(modifier: RealModifier?, alignment: Any?, content: Any?, composer: Composer, changed: Int, default: Int) = composer.compose {
        Box(Modifier.real(modifier), unwrap(alignment) as androidx.compose.ui.Alignment) { (content as ks0).invoke(this, androidx.compose.runtime.currentComposer, 0) }
    }
}

/** material3's filled and outlined buttons under the name Buttons ([UiWidgets]). */
object Buttons {
    @JvmStatic fun outlined(onClick: Function0<*>, modifier: RealModifier?, enabled: Boolean, shape: Any?, colors: Any?, border: Any?, contentPadding: Any?, content: Any?, composer: Composer, changed: Int, default: Int) =
        UiWidgets.outlinedButton(onClick, modifier, enabled, shape, colors, border, contentPadding, content, composer, changed, default)
    @JvmStatic fun filled(onClick: Function0<*>, modifier: RealModifier?, enabled: Boolean, shape: Any?, colors: Any?, elevation: Any?, border: Any?, contentPadding: Any?, content: Any?, composer: Composer, changed: Int, default: Int) =
        UiWidgets.filledButton(onClick, modifier, enabled, shape, colors, elevation, border, contentPadding, content, composer, changed, default)
}

/** ButtonColors under the name ButtonColorSpec. */
class ButtonColorSpec(override val real: ButtonColors) : Wrapped

/** ButtonDefaults (content padding, buttonColors) under the name ButtonDefaultsHolder. */
object ButtonDefaultsHolder {
    @JvmField val DEFAULT_PADDING = PaddingSpec(ButtonDefaults.ContentPadding)
    @JvmStatic fun padding(horizontal: Float) = PaddingSpec(androidx.compose.foundation.layout.PaddingValues(horizontal = horizontal.dp))
    @JvmStatic fun colors(container: Long, content: Long, disabledContainer: Long, disabledContent: Long, composer: Composer, default: Int): ButtonColorSpec {
        val c = ButtonStyles.colors(container, content, disabledContainer, disabledContent, composer, default)
        return ButtonColorSpec(ButtonColors(ComposeUnits.color(c.primary), ComposeUnits.color(c.secondary), ComposeUnits.color(c.tertiary), ComposeUnits.color(c.surface)))
    }
}

/** An ImageVector under the name IconImage; Icon(vector, description, modifier, tint) under the name IconComposables. */
class IconImage(override val real: ImageVector) : Wrapped

object IconComposables {
    @JvmStatic fun icon(image: Any?, description: String?, modifier: RealModifier?, tint: Long, composer: Composer, changed: Int, default: Int) = composer.compose {
        Icon(unwrap(image) as ImageVector, description, Modifier.real(modifier), ComposeUnits.color(tint))
    }
}

/** The composite key hash set on a new node ([f65.q]) under the name KeyHashes. */
object KeyHashes {
    @JvmStatic fun update(hash: Int, composer: Composer, setter: Any, same: Composer) = f65.q(hash, composer, setter, same)
}
