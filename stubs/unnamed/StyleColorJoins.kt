package unnamed

import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.LocalTextStyle
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.node.CompositionLocalConsumerModifierNode
import androidx.compose.ui.text.TextStyle

/*
 * What DurationResolver (a ColorProducer, the tree's ColorSupplier) reads: a styled node's own style colour, then the
 * local text style's (material3's LocalTextStyle, a guess), then LocalContentColor, as material3's Text picks its
 * colour. The node and its style state are not identified in desktop Compose 1.12.2, so they are holders here.
 */

/** A node with a style state that reads composition locals (currentValueOf). */
open class StyledNode(@JvmField val styleState: StyleState) : Modifier.Node(), CompositionLocalConsumerModifierNode

/** The node's current style ([current] is a [StyleSpec]). */
class StyleState(@JvmField var current: Any?)

/** A style with its packed colour (16, Color.Unspecified, when unset). */
class StyleSpec(@JvmField val color: Long)

/** LocalTextStyle, read as a [TextStyleValue]. */
object LocalStyleKey {
    @JvmField val KEY = CompositionLocalRef(LocalTextStyle) { TextStyleValue(it as TextStyle) }
}

/** material3's LocalContentColor, read as a boxed [ColorOfBlack]. */
object LocalContentKey {
    @JvmField val KEY = CompositionLocalRef(LocalContentColor) { ColorOfBlack((it as Color).value.toLong()) }
}
