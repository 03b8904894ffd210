package unnamed

import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.Modifier as RealModifier

/**
 * Holds shrunk Compose statics: o = Modifier.drawBehind, d = Color(argb) as a packed color; a = Button,
 * f = OutlinedButton, g = TextButton ([UiWidgets]).
 */
object uw0 {
    @Suppress("UNCHECKED_CAST")
    @JvmStatic
    fun o(modifier: RealModifier?, onDraw: Function1<*, *>) =
        Modifier.of(Modifier.real(modifier).drawBehind { (onDraw as Function1<DrawScope, Any?>)(DrawScopeRef(this)) })

    @JvmStatic
    fun d(argb: Long): Long = androidx.compose.ui.graphics.Color(argb).value.toLong()

    @JvmStatic
    fun a(onClick: Function0<*>, modifier: RealModifier?, enabled: Boolean, shape: Any?, colors: Any?, elevation: Any?, border: Any?,
          contentPadding: Any?, content: Any?, composer: Composer, changed: Int, default: Int) =
        UiWidgets.filledButton(onClick, modifier, enabled, shape, colors, elevation, border, contentPadding, content, composer, changed, default)

    @JvmStatic
    fun f(onClick: Function0<*>, modifier: RealModifier?, enabled: Boolean, shape: Any?, colors: Any?, border: Any?, contentPadding: Any?,
          content: Any?, composer: Composer, changed: Int, default: Int) =
        UiWidgets.outlinedButton(onClick, modifier, enabled, shape, colors, border, contentPadding, content, composer, changed, default)

    @JvmStatic
    fun g(onClick: Function0<*>, modifier: RealModifier?, enabled: Boolean, shape: Any?, colors: Any?, elevation: Any?, content: Any?,
          composer: Composer, changed: Int, default: Int) =
        UiWidgets.textButton(onClick, modifier, enabled, shape, colors, elevation, content, composer, changed, default)

    /** requireLayoutDirection of a node (P): the app lays out left to right. */
    @JvmStatic fun N(node: Any?) = NodeDirection(ii3.Ltr)
}

/**
 * N ignores its node and always gives Ltr, unlike Compose's requireLayoutDirection, which reads
 * the node's own layout direction, so right-to-left layouts are not mirrored here.
 */
class NodeDirection(@JvmField val P: ii3)
