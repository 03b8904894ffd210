package unnamed

import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.Modifier as RealModifier

/** Holds shrunk Compose statics: o = Modifier.drawBehind, d = Color(argb) as a packed color. */
object uw0 {
    @Suppress("UNCHECKED_CAST")
    @JvmStatic
    fun o(modifier: RealModifier?, onDraw: Function1<*, *>) =
        Modifier.of(Modifier.real(modifier).drawBehind { (onDraw as Function1<DrawScope, Any?>)(this) })

    @JvmStatic
    fun d(argb: Long): Long = androidx.compose.ui.graphics.Color(argb).value.toLong()
}
