package unnamed

import androidx.compose.foundation.layout.Spacer
import androidx.compose.ui.Modifier as RealModifier

// Compose statics as the map-style sheet (MapStyleScreensKt) names them: padding (UpBox), Canvas (DrawCanvas),
// aspectRatio (RenderContext) and the shape type (ComposeShapeRef).

/** Compose foundation's padding modifiers under the name UpBox (the masks' bits mark the arguments left at 0). */
object UpBox {
    @JvmStatic fun paddingAll(modifier: RealModifier?, all: Float) = Paddings.padding(modifier, all)
    @JvmStatic fun paddingSymmetric(modifier: RealModifier?, horizontal: Float, vertical: Float) = Paddings.padding(modifier, horizontal, vertical)
    @JvmStatic fun paddingSymmetricDefault(modifier: RealModifier?, horizontal: Float, vertical: Float, mask: Int) =
        Paddings.padding(modifier, horizontal, vertical, mask)
    @JvmStatic fun paddingEach(modifier: RealModifier?, start: Float, top: Float, end: Float, bottom: Float, mask: Int) =
        Paddings.paddingDefaults(modifier, start, top, end, bottom, mask)
}

/** Compose foundation's Canvas(modifier, onDraw) under the name DrawCanvas: a spacer that draws behind. */
object DrawCanvas {
    @JvmStatic fun draw(modifier: RealModifier?, onDraw: Function1<*, *>, composer: Composer, changed: Int) =
        composer.compose { Spacer(Modifier.real(uw0.o(modifier, onDraw))) }
}

/** Modifier.aspectRatio under the name RenderContext. */
object RenderContext {
    @JvmStatic fun aspectRatio(modifier: RealModifier?, ratio: Float) = LayoutAndIoUtils.aspectRatio(modifier, ratio)
}

/** A shape as the sheet holds the rectangle ([Shape] is one). */
interface ComposeShapeRef : Wrapped
