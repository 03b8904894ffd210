package unnamed

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.widthIn
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.semantics.isTraversalGroup
import androidx.compose.ui.unit.dp
import androidx.compose.ui.Modifier as RealModifier

// material3's modal bottom sheet content as ThemedContainerContent composes it (composelib): its scrim and sheet are
// private composables in material3, so they are small ones here (no drag, anchors or animation); nothing shows one.

/** material3's SheetValue. */
enum class SheetPosition { Hidden, Expanded, PartiallyExpanded }

/** The sheet's swipe state: its current position. */
class SheetSwipeState(@JvmField val currentValue: State<SheetPosition>)

/** material3's SheetState as the content reads it. */
class SheetController(@JvmField val swipeState: SheetSwipeState)

/** The sheet's properties and its show/hide animation, only handed along here. */
interface SheetProperties
interface SheetAnimator

/** The sheet's shape (a Compose Shape, unwrapped). */
interface SurfaceShape : Wrapped

/** The merged semantics lambda of the sheet's box (kind 12): isTraversalGroup = true. */
class SemanticsLambda(private val kind: Byte) : ValueConsumer {
    override fun invoke(receiver: Any?): Any? {
        (receiver as androidx.compose.ui.semantics.SemanticsPropertyReceiver).isTraversalGroup = true
        return Unit
    }
}

object SheetComposables {
    /** The scrim: the colour over the whole window while visible; a tap on it dismisses the sheet. */
    @JvmStatic fun scrim(color: Long, onDismiss: Action, visible: Boolean, composer: Composer, changed: Int) = composer.compose {
        if (visible) {
            Canvas(RealModifier.fillMaxSize().pointerInput(onDismiss) { detectTapGestures { (onDismiss as? Function0<*>)?.invoke() } }) {
                drawRect(Color(color.toULong()))
            }
        }
    }

    /** The sheet: a surface of the shape and colours, at most [widthLimit] dp wide, the drag handle above the content. */
    @JvmStatic fun sheet(
        animator: SheetAnimator, scope: LaunchScope, onDismiss: Action, onChange: ValueConsumer, modifier: UiModifier,
        state: SheetController, widthLimit: Float, gesturesEnabled: Boolean, shape: SurfaceShape, containerColor: Long,
        contentColor: Long, tonalElevation: Float, dragHandle: TwoArgFunction?, insets: TwoArgFunction?,
        content: ComposableContent, composer: Composer, changed: Int,
    ) = composer.compose {
        Surface(
            Modifier.real(modifier).widthIn(max = widthLimit.dp).fillMaxWidth(), shape = Shape.real(shape),
            color = Color(containerColor.toULong()), contentColor = Color(contentColor.toULong()), tonalElevation = tonalElevation.dp,
        ) {
            Column {
                if (dragHandle != null) WrappingLambda.content(dragHandle)()
                // A ks0 is called as the one-argument content it is (as ComposableFunctions.renderContent does).
                if (content is ks0) content.invoke(this, currentComposer, 0)
                else (WrappingLambda.adapt(content) as @Composable ColumnScope.() -> Unit)(this)
            }
        }
    }
}
