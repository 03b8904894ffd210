package unnamed

import androidx.compose.material3.ButtonColors
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SheetState

// Compose, material3 and kotlin names of the crowd sheet (CrowdSheetKt), handing on to the real ones.

/** kotlin.collections' collectionSizeOrDefault under the name wo0 ([CollectionUtils2]). */
object wo0 {
    @JvmStatic fun Y(items: Iterable<*>, defaultSize: Int) = CollectionUtils2.collectionSizeOrDefault(items, defaultSize)
}

/** ImageVector.Builder ([VectorIconBuilder]): a = addPath, b = build. */
class nu2(name: String, width: Float, height: Float, viewportWidth: Float, viewportHeight: Float, tint: Long, blendMode: Int, autoMirror: Boolean, mask: Int) :
    VectorIconBuilder(name, width, height, viewportWidth, viewportHeight, tint, blendMode, autoMirror, mask) {
    fun b() = build()

    companion object {
        @JvmStatic fun a(builder: nu2, nodes: List<androidx.compose.ui.graphics.vector.PathNode>, fill: SolidBrush?, stroke: SolidBrush?, fillAlpha: Float,
                         fillType: Int, strokeLineCap: Int, mask: Int) = addPath(builder, nodes, fill, stroke, fillAlpha, fillType, strokeLineCap, mask)
    }
}

/** PathBuilder ([PathCommands]) under its shrunk names; a (field) = its nodes. */
class oe3 : PathCommands() {
    @JvmField val a = nodes
    fun a() = close()
    fun g(x: Float, y: Float) = moveTo(x, y)
    fun e(x: Float, y: Float) = lineTo(x, y)
    fun b(x1: Float, y1: Float, x2: Float, y2: Float, x3: Float, y3: Float) = curveTo(x1, y1, x2, y2, x3, y3)
    fun i(dx1: Float, dy1: Float, dx2: Float, dy2: Float) = reflectiveCurveToRelative(dx1, dy1, dx2, dy2)
    fun h(x1: Float, y1: Float, x2: Float, y2: Float) { real.reflectiveCurveTo(x1, y1, x2, y2) }
    fun d(dx: Float) { real.horizontalLineToRelative(dx) }
    fun j(dy: Float) { real.verticalLineToRelative(dy) }
}

/** SolidColor ([SolidBrush]). */
class xa6(color: Long) : SolidBrush(color)

/** The default path fill type ([PathFillDefaults]). */
object ha7 { @JvmField val a = PathFillDefaults.fillType }

/** material3's ButtonDefaults (field a) and buttonColors (a(...)): container, content, disabled container, disabled content. */
interface ks4

object z60 : ks4 {
    @JvmField val a: ks4 = this

    @JvmStatic fun a(container: Long, content: Long, disabledContainer: Long, disabledContent: Long, composer: Composer, changed: Int) =
        y60(composer.value { ButtonDefaults.buttonColors(ComposeUnits.color(container), ComposeUnits.color(content), ComposeUnits.color(disabledContainer),
            ComposeUnits.color(disabledContent)) })
}

/** material3's ButtonColors. */
class y60(override val real: ButtonColors) : Wrapped

/** material3's SheetState, as the shrunk code holds it (s56; [ha4.f] gives one). */
@OptIn(ExperimentalMaterial3Api::class)
class SheetStateRef(override val real: SheetState) : s56(SheetConfirm(object : od2 { override fun invoke(p1: Any?): Any? = true })), Wrapped
