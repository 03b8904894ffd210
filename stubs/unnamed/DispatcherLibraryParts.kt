package unnamed

import androidx.compose.runtime.CompositionLocal
import androidx.compose.runtime.CompositionLocalMap
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathEffect
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.drawscope.Fill
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.role
import androidx.compose.ui.graphics.drawscope.DrawScope as RealDrawScope

// Stand-ins for the library pieces LambdaDispatcher's kinds call under shrunk or renamed names:
// Compose semantics and drawing (real Compose underneath), Compose node internals and two ktor
// OkHttp lambdas (kinds the app never constructs; holders with the members called).

/** Compose's SemanticsPropertyReceiver under the name SemanticsScope (Modifier.semantics hands out [SemanticsScopeRef]). */
interface SemanticsScope : SemanticsPropertyReceiver

class SemanticsScopeRef(real: SemanticsPropertyReceiver) : SemanticsScope, SemanticsPropertyReceiver by real

/** Semantics setters: setRole = Modifier.semantics { role = Role(n) }, setDefault = heading() (guess). */
object SemanticsHelpers {
    private val roles = listOf(Role.Button, Role.Checkbox, Role.Switch, Role.RadioButton, Role.Tab, Role.Image, Role.DropdownList)

    @JvmStatic fun setRole(scope: SemanticsScope, role: Int) { scope.role = roles[role] }

    @JvmStatic fun setDefault(scope: SemanticsScope) = scope.heading()
}

/** Semantics keys: hidden = HideFromAccessibility. */
object SemanticsKeys {
    @JvmField val hidden = SemanticsProperties.HideFromAccessibility
}

/** Compose's DrawScope under its renamed name; sizes and points are Compose's packed longs. */
interface DrawScope : androidx.compose.ui.unit.Density {
    val scope: RealDrawScope

    fun getSize(): Long = scope.size.packedValue

    /** Dp to pixels. */
    fun toPx(dp: Float): Float = with(scope) { androidx.compose.ui.unit.Dp(dp).toPx() }

    companion object {
        /** drawRoundRect(color, topLeft, size, cornerRadius, style): [style] null fills. */
        @JvmStatic
        fun drawStyledPath(scope: DrawScope, color: Long, topLeft: Long, size: Long, cornerRadius: Long, style: StrokeStyle?, flags: Int) =
            scope.scope.drawRoundRect(Color(color.toULong()), Offset(topLeft), Size(size), CornerRadius(cornerRadius), style?.stroke ?: Fill)

        /** drawPath(path, color). */
        @JvmStatic
        fun drawPath(scope: DrawScope, path: PathBuilder, color: Long, style: StrokeStyle?, flags: Int) =
            scope.scope.drawPath(path.composePath, Color(color.toULong()), style = style?.stroke ?: Fill)
    }
}

/** A real draw scope as [DrawScope] (what Modifier.drawBehind hands the decompiled lambdas). */
class DrawScopeRef(override val scope: RealDrawScope) : DrawScope, yo1, RealDrawScope by scope {
    override fun f0() = CanvasTransform(scope.drawContext)
    override fun e() = scope.size.packedValue
    override fun b() = scope.density
    override fun r0() = scope.center.packedValue
    override fun w(color: Long, topLeft: Long, size: Long) = scope.drawOval(Color(color.toULong()), Offset(topLeft), Size(size))
}

/** Colour holders: unspecified = Color.Unspecified. */
object ThemeOverlay {
    @JvmField val unspecified: Long = Color.Unspecified.value.toLong()
}

/**
 * An android PathEffect as the code hands it to a stroke. The platform object can't be read back
 * here, so the Compose stroke is drawn without it.
 */
class PathEffectWrapper(@JvmField val effect: android.graphics.PathEffect) {
    val composeEffect: PathEffect? get() = null
}

/** Stroke(width, miter, cap, join, pathEffect); bits 1–3 of [defaults] keep miter, cap and join at Stroke's defaults. */
class StrokeStyle(width: Float, miter: Float, cap: Int, join: Int, effect: PathEffectWrapper?, defaults: Int) {
    @JvmField val stroke = Stroke(width, if (defaults and 2 != 0) Stroke.DefaultMiter else miter,
        if (defaults and 4 != 0) StrokeCap.Butt else listOf(StrokeCap.Butt, StrokeCap.Round, StrokeCap.Square)[cap],
        if (defaults and 8 != 0) StrokeJoin.Miter else listOf(StrokeJoin.Miter, StrokeJoin.Round, StrokeJoin.Bevel)[join], effect?.composeEffect)
}

/** An android Path that also records its outline as a Compose path (the one drawn here). */
class RecordingPath : android.graphics.Path() {
    @JvmField val composePath = androidx.compose.ui.graphics.Path()

    override fun moveTo(x: Float, y: Float) { super.moveTo(x, y); composePath.moveTo(x, y) }

    override fun lineTo(x: Float, y: Float) { super.lineTo(x, y); composePath.lineTo(x, y) }

    override fun close() { super.close(); composePath.close() }
}

/** Compose's path builder as the code uses it: [path] and lineTo. */
class PathBuilder {
    @JvmField val path = RecordingPath()
    val composePath get() = path.composePath

    fun lineTo(x: Float, y: Float) { path.lineTo(x, y); vector.lineTo(x, y) }

    /** Also ImageVector's PathBuilder under this name (ProfileEditContent's icons): [nodes] are its path nodes. */
    private val vector = PathCommands()
    @JvmField val nodes = vector.nodes
    fun moveTo(x: Float, y: Float) = vector.moveTo(x, y)
    fun lineToRelative(dx: Float, dy: Float) = vector.lineToRelative(dx, dy)
    fun curveTo(x1: Float, y1: Float, x2: Float, y2: Float, x3: Float, y3: Float) = vector.curveTo(x1, y1, x2, y2, x3, y3)
    fun curveToRelative(dx1: Float, dy1: Float, dx2: Float, dy2: Float, dx3: Float, dy3: Float) = vector.curveToRelative(dx1, dy1, dx2, dy2, dx3, dy3)
    fun horizontalLineToRelative(dx: Float) = vector.horizontalLineToRelative(dx)
    fun close() = vector.close()
}

object PathFactory {
    @JvmStatic fun create() = PathBuilder()
}

/** A range shown half-open, "[start, end)". */
class IntRange(@JvmField val start: Int, @JvmField val end: Int)

/** A DataStore preferences key under the name ProfileKey ([name]); stays: Java reads its `name` field, which the real (final) Preferences.Key keeps private. */
open class ProfileKey(@JvmField val name: String)

/** A disposable effect's holder and callback (Compose's DisposableEffectImpl). */
fun interface DisposeCallback { fun onDispose() }

class CallbackHolder(@JvmField val callback: DisposeCallback?)

/** Compose layout-node owners (node internals no app path reaches). */
fun interface DetachListener { fun detach() }

open class DetachableImpl : DetachListener { override fun detach() {} }

open class NodeOwner(@JvmField val node: LocalsHolder, @JvmField val detachListener: DetachListener?) {
    open fun isAttached() = false
    open fun onLayoutBeginNotBeforeLookahead(value: Boolean) {}
}

open class DetachableNode(@JvmField val owner: DetachListener) {
    open fun isAttached() = false
}

/** Reads a composition local from a composition-local map. */
object LocalResolver {
    @JvmStatic fun resolve(table: ComposeSlotTable, key: CompositionLocal<*>): Any? = (unwrap(table) as CompositionLocalMap)[key]
}

object LocalKeys {
    @JvmField val densityKey = LocalDensity
}

/** A placement of a platform view: its packed position and target. */
class PlacementInfo(@JvmField val packedValue: Long, @JvmField val target: Any?)

object PlatformKeys {
    @JvmField val placement = staticCompositionLocalOf<PlacementInfo?> { null }
}

class LocationSource(context: android.content.Context?, density: androidx.compose.ui.unit.Density?, packedValue: Long, target: Any?)

/** ktor's OkHttpConfig: a = its default client configuration (no redirects followed, connection failures retried). */
class OkHttpClientConfig(@JvmField val builder: okhttp3.OkHttpClient.Builder)

object OkHttpConfig {
    @JvmStatic fun a(config: OkHttpClientConfig): Any {
        config.builder.followRedirects(false).followSslRedirects(false).retryOnConnectionFailure(true)
        return kotlin.Unit
    }
}

/** ktor's OkHttpEngine: f = closing a cached client (its pool emptied, its dispatcher shut down; guess). */
class OkHttpEngineConfig(@JvmField val client: okhttp3.OkHttpClient)

object OkHttpEngine {
    @JvmStatic fun f(config: OkHttpEngineConfig): Any {
        config.client.connectionPool.evictAll()
        config.client.dispatcher.executorService.shutdown()
        return kotlin.Unit
    }
}

/** kotlinx's JsonObjectBuilder under the name the code uses: put/b add an element, build/a make the object. */
class JsonObjectBuilder {
    private val content = LinkedHashMap<String, kotlinx.serialization.json.JsonElement>()

    fun put(key: String, element: kotlinx.serialization.json.JsonElement) { content[key] = element }

    fun b(key: String, element: kotlinx.serialization.json.JsonElement) = put(key, element)

    fun build() = kotlinx.serialization.json.JsonObject(LinkedHashMap(content))

    fun a() = build()
}

/** Compose's DrawContext as the decompiled draw code uses it (f0): save = the size kept, transform().begin = canvas.save, transformer = the DrawTransform, restore. */
class CanvasTransform(private val context: androidx.compose.ui.graphics.drawscope.DrawContext) : DrawContextRef {
    @JvmField val transformer = ResultPayload(context.transform)

    fun save(): Long = context.size.packedValue

    fun transform() = CanvasSave(context.canvas)

    fun restore(size: Long) {
        context.canvas.restore()
        context.size = Size(size)
    }

    override fun x(): ge0 = CanvasRef(context.canvas)

    /** The context's transform as a wa2 (PainterDelegate insets it). */
    @JvmField val r = wa2(context.transform)

    /** PainterModifierNode's withTransform: the size kept, the canvas, the transform (pointing back here), the size put back. */
    fun state(): Long = save()
    fun layer() = CanvasRef(context.canvas)
    @JvmField val target = transformer.also { it.target = this }
    fun restoreState(size: Long) { context.size = Size(size) }
}

/** The start of a draw transform: begin = canvas.save. */
class CanvasSave(private val canvas: androidx.compose.ui.graphics.Canvas) {
    fun begin() = canvas.save()
}

/** Compose's Canvas under its shrunk name ge0: i = save, p = restore, n = clipRect; a (drawPath with a shrunk paint) is not drawn here. */
class CanvasRef(private val canvas: androidx.compose.ui.graphics.Canvas) : ge0 {
    override fun i() = canvas.save()
    override fun p() = canvas.restore()
    override fun a(path: Any?, paint: iz6) = throw UnsupportedOperationException("a shrunk paint can't be drawn here")
    override fun n(left: Float, top: Float, right: Float, bottom: Float, op: Int) =
        canvas.clipRect(left, top, right, bottom, if (op == 0) androidx.compose.ui.graphics.ClipOp.Difference else androidx.compose.ui.graphics.ClipOp.Intersect)
    override fun g(bounds: oj5, paint: iz6) =
        canvas.saveLayer(androidx.compose.ui.geometry.Rect(bounds.left, bounds.top, bounds.right, bounds.bottom), (paint as PaintRef).paint)
    /** save, restore and clipRect as PainterModifierNode names them. */
    fun save() = i()
    fun restore() = p()
    fun clip(left: Float, top: Float, right: Float, bottom: Float, op: Int) = n(left, top, right, bottom, op)
}

/** Compose's Paint under its shrunk name iz6: k = color, i = alpha, m = colorFilter. */
class PaintRef : iz6 {
    @JvmField val paint = androidx.compose.ui.graphics.Paint()
    override fun k(color: Long) { paint.color = Color(color.toULong()) }
    override fun i(alpha: Float) { paint.alpha = alpha }
    override fun m(filter: j20?) { paint.colorFilter = filter }
}

/** Compose's DrawTransform under the name ResultPayload: rotate(degrees, pivot). */
class ResultPayload(private val transform: androidx.compose.ui.graphics.drawscope.DrawTransform) {
    fun rotate(degrees: Float, pivot: Long) = transform.rotate(degrees, Offset(pivot))
    fun scale(scaleX: Float, scaleY: Float, pivot: Long) = transform.scale(scaleX, scaleY, Offset(pivot))
    fun translate(left: Float, top: Float) = transform.translate(left, top)
    /** The draw context it transforms, and translate(left, top) as PainterModifierNode names it. */
    @JvmField var target: Any? = null
    fun setSize(left: Int, top: Int) = translate(left.toFloat(), top.toFloat())
}

// Compose/AndroidX composition-local defaults that CompositionLocalDefaults' library kinds hand out
// (no app path reads them): holders with the constructors called.
class IntSetting(@JvmField val value: Int)

class IntPairSetting(@JvmField val first: Int, @JvmField val second: Int)

class IntPairHolder(@JvmField val first: Int, @JvmField val second: Int)

object LifecycleDefaults

object SavedStateDefaults

open class ViewDefaults

object ViewDefaultsHolder { @JvmField val INSTANCE = ViewDefaults() }

object LinkHandlerImpl { @JvmField val sentinelG = Any() }
