package unnamed

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.DropdownMenu
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.unit.dp
import androidx.compose.ui.Modifier as RealModifier

// Compose's names as the profile's post grid (ProfilePostItem) calls them; each hands on to the real Compose call or to
// the stand-in that already holds it.

/** Unit under the name VoidResult. */
class VoidResult private constructor() {
    override fun toString() = "kotlin.Unit"

    companion object { @JvmField val INSTANCE = VoidResult() }
}

/** BoxScopeInstance under the name BoxScopeRef. */
class BoxScopeRef private constructor() : BoxScopeImpl() {
    companion object { @JvmField val INSTANCE = BoxScopeRef() }
}

/** The spacedBy alignment lambda under the name AlignLambda. */
class AlignLambda(kind: Byte) : AlignmentSelector(kind)

/** An ImageVector as the grid holds one ([IconVector]). */
interface VectorIcon : Wrapped

/** Modifier.background(color, shape) ([w30.i]); plainShape = RectangleShape. */
object BackgroundModifiers {
    @JvmField val plainShape: ShapeSpec = Shapes.RECTANGLE
    @JvmStatic fun background(modifier: RealModifier?, color: Long, shape: Any?) = w30.i(modifier, color, shape)
}

/** Colour values: an ARGB value packed, a copy with an alpha, the light and dark text colours. */
object ColorFactory {
    @JvmStatic fun fromArgb(argb: Long): Long = uw0.d(argb)
}
object Colors {
    @JvmField val light: Long = androidx.compose.ui.graphics.Color.White.value.toLong()
    @JvmField val dark: Long = androidx.compose.ui.graphics.Color.Black.value.toLong()
    @JvmStatic fun withAlpha(alpha: Float, color: Long): Long = bp0.b(alpha, color)
}

/** Modifier.combinedClickable (the cell's tap and long press, [ClickModifiers]). */
object ComposeRuntimeHelpers {
    @JvmStatic fun clickable(modifier: RealModifier?, enabled: Boolean, onLongClick: Action?, onClick: Action, mask: Int) =
        ClickModifiers.combinedClickable(modifier, enabled, onLongClick as Function0<*>?, onClick as Function0<*>, mask)

    /** The composition's compound key hash (ThemedContainerContent). */
    @JvmStatic fun currentKeyHash(composer: UiComposer): Int = LaunchSupport.compositeKeyHash(composer)
}

/** Modifier.clip and a composable lambda of a block. */
object ComposeUtils {
    @JvmStatic fun clip(modifier: RealModifier?, shape: Any?) = k37.n(modifier, shape)
    @JvmStatic fun composableLambda(key: Int, block: Any, composer: Composer): Any = ks0(key, true, block)
}

/** Modifier.padding (each side, all sides, horizontal and vertical), in dp. */
object PaddingModifiers {
    @JvmStatic fun paddingEach(modifier: RealModifier?, start: Float, top: Float, end: Float, bottom: Float) = up.n0(modifier, start, top, end, bottom)
    @JvmStatic fun paddingAll(modifier: RealModifier?, all: Float) = Modifier.of(Modifier.real(modifier).padding(all.dp))
    @JvmStatic fun paddingSymmetric(modifier: RealModifier?, horizontal: Float, vertical: Float) = Modifier.of(Modifier.real(modifier).padding(horizontal.dp, vertical.dp))
}

/** Modifier.rotate(degrees). */
object TransformModifiers {
    @JvmStatic fun rotate(modifier: RealModifier?, degrees: Float) = Modifier.of(Modifier.real(modifier).rotate(degrees))
}

/** Row's measure policy ([ft5.a]). */
object RowLayouts {
    @JvmStatic fun policy(arrangement: Any?, alignment: Any?, composer: Composer, changed: Int) = ft5.a(arrangement, alignment, composer, changed)
}

/** Coil's AsyncImage under the name RemoteImages ([ImageLoaderUi]: a grey placeholder). */
object RemoteImages {
    @JvmStatic fun image(url: String?, modifier: RealModifier?, composer: Composer, changed: Int) = ImageLoaderUi.image(url, modifier, composer, changed)
}

/** material3's DropdownMenu (expanded, onDismissRequest, modifier, then defaults, then its column content). */
object PopupMenus {
    @JvmStatic fun menu(expanded: Boolean, onDismiss: Action, modifier: RealModifier?, offset: Long, scrollState: Any?, properties: Any?, shape: Any?,
                        containerColor: Long, elevation: Float, content: Any, composer: Composer, changed: Int, mask: Int) = composer.compose {
        DropdownMenu(expanded, { (onDismiss as Function0<*>)() }, Modifier.real(modifier)) {
            (content as ks0).lambda.invoke(this, androidx.compose.runtime.currentComposer, 0)
        }
    }
}

/** Function4 under the name QuadFunction (the grid's item content). */
interface QuadFunction : Function4<Any?, Any?, Any?, Any?, Any?>
