package unnamed

import android.graphics.Bitmap
import androidx.compose.foundation.gestures.detectTransformGestures
import androidx.compose.material3.Text
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.GraphicsLayerScope
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.input.pointer.PointerInputEventHandler
import androidx.compose.ui.input.pointer.PointerInputScope
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.stateDescription
import kotlin.math.max
import kotlin.math.min
import kotlin.math.roundToInt

// The app's own pieces that ComposeLambda's cases build: the avatar crop (kind 0), the birthday
// picker's items (kind 2) and the map-style lock sheet's actions (kind 5).

/** The crop's pan and zoom: the image's scale about its centre and its offset in pixels. */
data class CropTransform(val scale: Float, val offsetX: Float, val offsetY: Float)

/**
 * Lambdas over the crop's transform state: kind 2 its semantics (the zoom as the state
 * description, a guess), kind 3 the image's graphics layer (scale and offset).
 */
class StateAction(private val state: MutableState, private val kind: Byte) : ValueConsumer {
    override fun invoke(receiver: Any?): Any? {
        val t = state.value as CropTransform
        if (kind.toInt() == 2) (receiver as SemanticsPropertyReceiver).stateDescription = "${(t.scale * 100).roundToInt()}%"
        else with(receiver as GraphicsLayerScope) { scaleX = t.scale; scaleY = t.scale; translationX = t.offsetX; translationY = t.offsetY }
        return kotlin.Unit
    }
}

/** The smallest scale that keeps the crop square ([side] px) covered by the bitmap. */
private fun minScale(bitmap: Bitmap, side: Float) = side / max(1, min(bitmap.width, bitmap.height))

/** Keeps the crop square inside the scaled image: the offset may move the image at most its overhang. */
private fun clamp(bitmap: Bitmap, side: Float, t: CropTransform): CropTransform {
    val scale = max(t.scale, minScale(bitmap, side))
    val maxX = max(0f, (bitmap.width * scale - side) / 2)
    val maxY = max(0f, (bitmap.height * scale - side) / 2)
    return CropTransform(scale, t.offsetX.coerceIn(-maxX, maxX), t.offsetY.coerceIn(-maxY, maxY))
}

/** Pan and pinch on the crop: moves and zooms the transform, never uncovering the crop square. */
class CropGestureHandler(private val bitmap: Bitmap, private val side: Float, private val state: MutableState) : PointerInputEventHandler {
    override suspend fun PointerInputScope.invoke() {
        detectTransformGestures { _, pan, zoom, _ ->
            val t = state.value as CropTransform
            state.value = clamp(bitmap, side, CropTransform(t.scale * zoom, t.offsetX + pan.x, t.offsetY + pan.y))
        }
    }
}

/** Dims all but the centred crop square of [side] px and outlines it. */
class CropOverlay(private val side: Float) : ValueConsumer {
    override fun invoke(receiver: Any?): Any? = with(receiver as DrawScope) {
        val left = (size.width - side) / 2
        val top = (size.height - side) / 2
        val dim = Color(0x99000000)
        drawRect(dim, Offset.Zero, Size(size.width, top))
        drawRect(dim, Offset(0f, top + side), Size(size.width, size.height - top - side))
        drawRect(dim, Offset(0f, top), Size(left, side))
        drawRect(dim, Offset(left + side, top), Size(size.width - left - side, side))
        drawRect(Color.White, Offset(left, top), Size(side, side), style = Stroke(2f))
    }
}

/** Done: the bitmap's pixels under the crop square, as the transform places the image, to [onDone]. */
class CropConfirmAction(private val onDone: ValueConsumer, private val bitmap: Bitmap, private val side: Float, private val state: MutableState) : ValueProvider {
    override fun newValue(): Any? {
        val t = clamp(bitmap, side, state.value as CropTransform)
        val edge = min(min(bitmap.width, bitmap.height), max(1, (side / t.scale).roundToInt()))
        val x = (bitmap.width / 2f - (side / 2 + t.offsetX) / t.scale).roundToInt().coerceIn(0, bitmap.width - edge)
        val y = (bitmap.height / 2f - (side / 2 + t.offsetY) / t.scale).roundToInt().coerceIn(0, bitmap.height - edge)
        return onDone.invoke(Bitmap.createBitmap(bitmap, x, y, edge, edge))
    }
}

/** A picker item's text: its number (kind 0, the birthday's year, month or day). */
class IndexedContent(private val index: Int, private val kind: Byte) : (Any?, Any?) -> Any? {
    override fun invoke(composer: Any?, changed: Any?): Any? = Composer.wrap(composer).compose { Text(index.toString()) }
}

/** A picker item's tap: hands the number to [onSelect] and closes the menu ([expanded] false). */
class IndexedAction(private val onSelect: ValueConsumer, private val index: Int, private val expanded: MutableState, private val kind: Byte) : ValueProvider {
    override fun newValue(): Any? {
        onSelect.invoke(index)
        expanded.value = false
        return kotlin.Unit
    }
}

/** The map-style lock sheet's confirm: closes the sheet ([open], the style it shows, null), then runs [action]; [page] (the style page's state) is only held. */
class ConfirmAction(private val action: ValueProvider, private val open: MutableState, private val page: MutableState) : ValueProvider {
    override fun newValue(): Any? {
        open.value = null
        return action.newValue()
    }
}

/** Clears a state (kind 11: the lock sheet's dismiss closes it, the style it shows set to null). */
class StateUpdate(private val state: MutableState, private val kind: Byte) : ValueProvider {
    override fun newValue(): Any? {
        state.value = null
        return kotlin.Unit
    }
}
