package unnamed

import androidx.compose.foundation.interaction.FocusInteraction
import androidx.compose.foundation.interaction.HoverInteraction
import androidx.compose.foundation.interaction.Interaction
import androidx.compose.foundation.interaction.PressInteraction
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import androidx.compose.ui.node.DrawModifierNode
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn

// Library names CallRecordsFlow's kinds use under shrunk names: kotlinx.coroutines' flow collector and
// transformLatest pieces (kind 0), ktor's content converter (kind 2), the text field's input session (kind 3,
// unclear) and Compose foundation's interactions and indication node (the default kind).

/** kotlinx.coroutines' FlowCollector. */
typealias y52<T> = kotlinx.coroutines.flow.FlowCollector<T>

/** Job.join under its shrunk name (o53 is kotlinx's Job). */
suspend fun o53.Q() = join()

/** transformLatest's transform: a suspend FlowCollector.(value) -> Unit. */
interface tg0 { suspend fun invoke(collector: y52<Any?>, value: Any?) }

/** The block transformLatest launches for a value: the transform run on the downstream collector. */
class qg0(@JvmField val transform: tg0, @JvmField val collector: y52<Any?>, @JvmField val value: Any?, completion: Continuation<Any?>?) :
    Function2<Any?, Any?, Any?> {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(scope: Any?, continuation: Any?): Any? =
        (suspend { transform.invoke(collector, value) }).startCoroutineUninterceptedOrReturn(continuation as Continuation<Any?>)
}

/** ktor's ContentConverter, TypeInfo and ByteReadChannel. */
typealias zx0 = io.ktor.serialization.ContentConverter
typealias c37 = io.ktor.util.reflect.TypeInfo
typealias g80 = io.ktor.utils.io.ByteReadChannel

/** Compose's TextInputService as a focused text field uses it (unclear): a session for a value and its options. */
fun interface tu6 { fun startInput(value: nu6, options: tu2): TextSession }
fun interface TextSession { fun dispose() }

/** Compose's ImeOptions (unclear). */
class tu2

/** Compose foundation's interactions. */
typealias b03 = Interaction
typealias u65 = PressInteraction.Release
typealias s65 = PressInteraction.Cancel
typealias cn2 = HoverInteraction.Enter
typealias dn2 = HoverInteraction.Exit
typealias y72 = FocusInteraction.Focus
typealias z72 = FocusInteraction.Unfocus

/** kotlin's IntRef (q = element). */
class pk5 { @JvmField var q = 0 }

/**
 * Compose foundation's default indication node: F pressed, G hovered, H focused; it draws its content with a dark
 * veil while pressed and a lighter one while hovered or focused.
 */
class m81 : Modifier.Node(), DrawModifierNode {
    @JvmField var F = false
    @JvmField var G = false
    @JvmField var H = false

    override fun ContentDrawScope.draw() {
        drawContent()
        if (F) drawRect(Color.Black.copy(alpha = 0.3f)) else if (G || H) drawRect(Color.Black.copy(alpha = 0.1f))
    }
}
