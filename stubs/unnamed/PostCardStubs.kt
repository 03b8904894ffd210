package unnamed

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Lock
import androidx.compose.material.icons.filled.Place
import androidx.compose.material.icons.filled.Share
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.Modifier as RealModifier

// Compose pieces the post card (PostCardContent) calls under shrunk names; each hands on to the real Compose.

/** Arrangement.Start as the card holds it (SpacingDefaults.start, typed ComposeKeyEnum). */
object SpacingDefaults {
    @JvmField val start: ComposeKeyEnum = ArrangementKey(androidx.compose.foundation.layout.Arrangement.Start)
}

/** An arrangement under the type name ComposeKeyEnum. */
class ArrangementKey(override val real: Any) : ComposeKeyEnum(), Wrapped

/** Arrangement.spacedBy (space, rtlMirror, alignment lambda) under the name ComposeKeyGroup2. */
class ComposeKeyGroup2(space: Float, rtlMirror: Boolean, alignment: Any?) : ml(space, rtlMirror, alignment)

/** FontWeight's values under the name FontWeightValues. */
class FontWeightValues(override val real: FontWeight) : Wrapped {
    companion object {
        @JvmField val BOLD = FontWeightValues(FontWeight.Bold)
        @JvmField val MEDIUM = FontWeightValues(FontWeight.Medium)
    }
}

/** Modifier.background, HorizontalDivider and the index-overflow error under the name SurfaceHelpers. */
object SurfaceHelpers {
    @JvmStatic fun background(modifier: RealModifier?, color: Long, shape: Any?) = Backgrounds.background(modifier, color, shape)
    @JvmStatic fun throwIndexOverflow(): Nothing = throw ArithmeticException("Index overflow has happened.")

    /** HorizontalDivider(modifier, thickness, color); bits 1 and 2 of [default] leave the modifier and thickness out. */
    @JvmStatic fun divider(modifier: RealModifier?, thickness: Float, color: Long, composer: Composer, changed: Int, default: Int) = composer.compose {
        HorizontalDivider(if (default and 1 != 0) RealModifier else Modifier.real(modifier), if (default and 2 != 0) Dp(1f) else Dp(thickness), ComposeUnits.color(color))
    }
}

/** Modifier.aspectRatio under the name SizeHelpers. */
object SizeHelpers {
    @JvmStatic fun aspectRatio(modifier: RealModifier?, ratio: Float) = LayoutAndIoUtils.aspectRatio(modifier, ratio)
}

/** LaunchedEffect with two keys under the name ValueFlow. */
object ValueFlow {
    @JvmStatic fun launchedEffect(key1: Any?, key2: Any?, block: SuspendBlock, composer: Composer) = Effects.launchedEffectTwoKeys(key1, key2, block, composer)
}

/** A LaunchedEffect block (suspend CoroutineScope.() -> Unit) under the name SuspendBlock. */
interface SuspendBlock : suspend (kotlinx.coroutines.CoroutineScope) -> Unit

/** The base of the card's remembered click lambdas. */
abstract class LambdaBase

/** rememberComposableLambda under the name LambdaFactory. */
object LambdaFactory {
    @JvmStatic fun composable(key: Int, block: Any, composer: Composer) = k37.D(key, block, composer)
}

/** material3's IconButton without a shape under the name ReactionBar. */
object ReactionBar {
    @JvmStatic fun iconButton(onClick: Function0<*>, modifier: RealModifier?, enabled: Boolean, colors: Any?, interactionSource: Any?,
                              content: Any?, composer: Composer, changed: Int, default: Int) =
        ComposeWidgets.iconButton(onClick, modifier, enabled, colors, interactionSource, null, content, composer, changed, default)
}

/** An icon's image under the name IconVector. */
class IconVector(override val real: ImageVector) : Wrapped, VectorIcon

/** The icon set the card's icons come from. */
class IconSet

/** The card's icons: material icons where material-icons-core has them (a lock stands for "hidden"). */
object AppIcons {
    @JvmField val defaults = IconSet()
    @JvmField val hiddenIcon: Lazy<IconVector> = lazy { IconVector(Icons.Filled.Lock) }
    @JvmField val share = IconVector(Icons.Filled.Share)
    /** The grid's pin badge (a place marker: material's core icons hold no pin) and hidden tag. */
    @JvmField val pin: Lazy<IconVector> = lazy { IconVector(Icons.Filled.Place) }
    @JvmField val hidden: Lazy<IconVector> = hiddenIcon
}

/** material3's Icon (image, description, modifier, tint) under the name IconWidget. */
object IconWidget {
    @JvmStatic fun show(icon: IconVector, description: String?, modifier: RealModifier?, tint: Long, composer: Composer, changed: Int, default: Int) =
        composer.compose { Icon(icon.real, description, Modifier.real(modifier), ComposeUnits.color(tint)) }
}

/** java.net.URI's parse, null when the text is no URI, under the name UrlParser. */
object UrlParser {
    @JvmStatic fun parseOrNull(text: String): java.net.URI? = runCatching { java.net.URI(text) }.getOrNull()
}
