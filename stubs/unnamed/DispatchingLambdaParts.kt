package unnamed

import android.app.RemoteAction
import android.content.Context
import android.graphics.Canvas
import android.graphics.drawable.Drawable
import android.view.View
import android.view.textclassifier.TextClassification
import kotlinx.coroutines.launch

// Shrunk library classes that only DispatchingLambda's library branches name: Compose ui's AndroidView drawing and
// owner (se7, ac, gb), ktor's request defaults (at, rq2, r57, e92, lf6), the lazy list and grid DSLs (nn3, bk3, f3,
// z6, i14 …), the text field's value and layout (nu6, fj, to3, dv6, cv6, cd4 …), semantics (t06, e06, b4), scrolling
// and dragging (iy0, dy5, by5, jx5, ri, a44, ko1, lo1, va, oy4 …), focus search (s82, g82), DataStore preferences
// (w55, ye4), lifecycle effects (pp3, jp3, kp3), the text context menu (bs6, kz0, is6, os6 …), drawing (dj3, je0,
// hn0, ge0 …), snapshot observers (kd4, df4, c16) and selection (un, eu6, k25). Nothing in the app builds
// DispatchingLambda with those kinds, so these classes hold what the branches read and write; operations the tree
// does not tell are interface members.

/** Compose ui: the AndroidView holder (r = the view, O = drawing), its owner view and the native canvas. */
abstract class se7(context: Context) : View(context) {
    @JvmField var r: View? = null
    @JvmField var O = false
}
interface vr4
interface ac : vr4 { fun `getAndroidViewsHandler$ui`(): Any }
interface ge0 {
    fun i()
    fun p()
    fun a(path: Any?, paint: iz6)
    fun n(left: Float, top: Float, right: Float, bottom: Float, op: Int)
    /** saveLayer(bounds, paint) (PainterDelegate). */
    fun g(bounds: oj5, paint: iz6)

    companion object {
        /** clipRect. */
        @JvmStatic fun q(canvas: ge0, bounds: oj5) = canvas.n(bounds.left, bounds.top, bounds.right, bounds.bottom, 1)
    }
}
object gb { @JvmStatic fun a(canvas: ge0): Canvas = throw UnsupportedOperationException("no native canvas here") }
/** Compose's DrawScope under its shrunk name yo1 ([DrawScopeRef] is one): e = size, b = density, r0 = center, f0 = drawContext; c0 = drawRect, u0 = drawRoundRect, w = drawOval. */
interface yo1 {
    fun f0(): CanvasTransform
    fun e(): Long
    fun b(): Float
    fun r0(): Long
    fun w(color: Long, topLeft: Long, size: Long)
    /** The scope's layout direction (PainterDelegate). */
    val layoutDirection: androidx.compose.ui.unit.LayoutDirection

    companion object {
        @JvmStatic fun c0(scope: yo1, color: Long, topLeft: Long, size: Long, alpha: Float, flags: Int) =
            (scope as DrawScope).scope.drawRect(androidx.compose.ui.graphics.Color(color.toULong()), androidx.compose.ui.geometry.Offset(topLeft),
                if (flags and 4 != 0) (scope as DrawScope).scope.size else androidx.compose.ui.geometry.Size(size))

        @JvmStatic fun u0(scope: yo1, color: Long, topLeft: Long, size: Long, cornerRadius: Long, style: Any?, flags: Int) =
            (scope as DrawScope).scope.drawRoundRect(androidx.compose.ui.graphics.Color(color.toULong()), androidx.compose.ui.geometry.Offset(if (flags and 2 != 0) 0L else topLeft),
                if (flags and 4 != 0) (scope as DrawScope).scope.size else androidx.compose.ui.geometry.Size(size), androidx.compose.ui.geometry.CornerRadius(cornerRadius), style = drawStyleOf(style))

        /** drawPath(path, color, style) (LineDrawer's shapes). */
        @JvmStatic fun H(scope: yo1, path: GraphicsPath?, color: Long, style: Any?, flags: Int) =
            (scope as DrawScope).scope.drawPath((path as ComposeGraphicsPath).path, androidx.compose.ui.graphics.Color(color.toULong()), style = drawStyleOf(style))

        /** drawCircle(color, radius, center, style). */
        @JvmStatic fun g0(scope: yo1, color: Long, radius: Float, center: Long, style: Any?, flags: Int) =
            (scope as DrawScope).scope.drawCircle(androidx.compose.ui.graphics.Color(color.toULong()), radius, androidx.compose.ui.geometry.Offset(center), style = drawStyleOf(style))

        /** A stroke ([StrokeStyle]) or a fill ([DrawStyle], or none given). */
        private fun drawStyleOf(style: Any?): androidx.compose.ui.graphics.drawscope.DrawStyle = when (style) {
            is StrokeStyle -> style.stroke
            is DrawStyle -> style.style
            else -> androidx.compose.ui.graphics.drawscope.Fill
        }
    }
}
interface DrawContextRef { fun x(): ge0 }

/** ktor: a client's defaults (e) and URL length limit (d.c.b), a request (a = url) and header setting. */
class at(@JvmField val e: od2?, @JvmField val d: ClientConfig)
class ClientConfig(@JvmField val c: UrlLimit)
class UrlLimit(@JvmField val b: Int?)
class rq2(@JvmField val a: r57) { @JvmField val headers = LinkedHashMap<String, String>() }
class r57(private val url: String) {
    fun b(): String = url
    override fun toString() = url
}
object e92 { @JvmStatic fun y(request: rq2, name: String, value: String) { request.headers[name] = value } }
object lf6 {
    @JvmField val a: List<Any?> = emptyList()
    @JvmStatic fun b(url: Any?): String = url.toString()
}

/** The lazy list and grid DSLs (A0 = items), their key, content-type and item lambdas. */
interface nn3 { fun A0(count: Int, key: Any?, contentType: Any?, content: ks0) }
class bk3(@JvmField val b: ce) {
    companion object { @JvmField val d = va1() }
}
/** ce: the lazy grid's intervals (a = add); TaskDispatcher's kind 10 also builds it as the selection's coordinates and layout pair. */
open class ce(@JvmField val coordinates: qz2?, @JvmField val selectable: nn3?) {
    open fun a(count: Int, interval: zj3): Unit = throw UnsupportedOperationException("the grid's interval list is not in the tree")
}
class va1
class zj3(@JvmField val key: Any?, @JvmField val span: va1, @JvmField val type: Any?, @JvmField val content: ks0)
class tx(@JvmField val kind: Byte)
class xr4(@JvmField val kind: Byte)
class xx3(@JvmField val kind: Byte)
class f3(@JvmField val factory: Any?, @JvmField val items: List<*>, @JvmField val kind: Byte)
class zm5(@JvmField val factory: Any?, @JvmField val items: List<*>, @JvmField val kind: Byte)
class z6(@JvmField val items: List<*>, @JvmField val kind: Byte)
class i14(@JvmField val items: List<*>, @JvmField val a: Any?, @JvmField val b: Any?, @JvmField val kind: Byte) {
    constructor(items: List<*>, a: Any?, b: Any?) : this(items, a, b, 0)
}
class pu5(@JvmField val items: List<*>, @JvmField val onClick: od2, @JvmField val scope: f11, @JvmField val state: jf4<Any?>)

/** The text field: its value's text (fj), layout state (to3) and result (dv6, cv6, bv6, cd4), paint and styles. */
class fj(@JvmField val r: String)
interface an4 { fun o(offset: Int): Int }
abstract class to3(@JvmField val A: ud6<Any?>, @JvmField val B: ud6<Any?>, @JvmField val y: iz6, @JvmField val z: Long) {
    abstract fun d(): dv6?
    /** Whether the field has focus (CallRecordsFlow kind 3), and its input session while it has. */
    abstract fun b(): Boolean
    @JvmField var session: TextSession? = null
}
class dv6(@JvmField val a: cv6)
abstract class cv6(@JvmField val a: bv6, @JvmField val b: cd4, @JvmField val c: Long) {
    abstract fun h(start: Int, end: Int): Any?
}
class bv6(@JvmField val b: TextStyleRef, @JvmField val f: Int)
abstract class TextStyleRef(@JvmField val a: ob6) {
    abstract fun b(): Long
}
class ob6(@JvmField val m: rs6?, @JvmField val a: pu6, @JvmField val n: i46?, @JvmField val p: zo1?)
class cd4(@JvmField val d: Int, @JvmField val e: Int, @JvmField val c: Boolean) {
    companion object {
        @JvmStatic fun i(p: cd4, canvas: ge0, color: Long, shadow: i46, decoration: rs6, style: zo1) {}
        @JvmStatic fun j(p: cd4, canvas: ge0, brush: o50, alpha: Float, shadow: i46, decoration: rs6, style: zo1) {}
    }
}
interface iz6 {
    fun k(color: Long)
    /** alpha and colorFilter (PainterDelegate). */
    fun i(alpha: Float)
    fun m(filter: j20?)
}
/** Compose's TextDecoration under its shrunk name rs6: b = None, c = Underline. */
class rs6(override val real: Any = androidx.compose.ui.text.style.TextDecoration.None) : Wrapped {
    companion object {
        @JvmField val b = rs6()
        @JvmField val c = rs6(androidx.compose.ui.text.style.TextDecoration.Underline)
    }
}
class i46 { companion object { @JvmField val d = i46() } }
interface zo1
object x22 { @JvmField val a = object : zo1 {} }
interface o50
interface pu6 {
    fun c(): o50?
    fun a(): Float
    fun b(): Long
}
object ou6 { @JvmField val a = object : pu6 { override fun c() = null; override fun a() = 1f; override fun b() = bp0.b } }
class oj5(@JvmField val left: Float, @JvmField val top: Float, @JvmField val right: Float, @JvmField val bottom: Float) {
    /** translate by a packed offset (x in the high half, y in the low). */
    fun i(offset: Long): oj5 {
        val x = Float.fromBits((offset shr 32).toInt()); val y = Float.fromBits(offset.toInt())
        return oj5(left + x, top + y, right + x, bottom + y)
    }

    companion object { @JvmField val e = oj5(0f, 0f, 0f, 0f) }
}
object d62 {
    /** media3's Assertions.checkState with its message. */
    @JvmStatic fun t(message: String, state: Boolean) = androidx.media3.common.util.Assertions.checkState(state, message)

    /** Rect(offset, size) of packed values. */
    @JvmStatic fun d(offset: Long, size: Long) = oj5(0f, 0f, Float.fromBits((size shr 32).toInt()), Float.fromBits(size.toInt()))
}

/** Stands in for Compose's Color (a = the packed value; b = Unspecified; b(alpha, color) = copy; c = alpha). */
class bp0(@JvmField val a: Long) {
    companion object {
        @JvmField val b = 16L
        /** White. */
        @JvmField val c = androidx.compose.ui.graphics.Color.White.value.toLong()
        @JvmStatic fun b(alpha: Float, color: Long) = androidx.compose.ui.graphics.Color(color.toULong()).copy(alpha = alpha).value.toLong()
        @JvmStatic fun c(color: Long) = androidx.compose.ui.graphics.Color(color.toULong()).alpha
    }
}

/** Semantics: the configuration (b = set), its keys (e06.c) and a custom action (b4). */
interface t06 { fun b(key: Any?, value: Any?) }
class lc3
object q06 {
    @JvmField val a = arrayOf<lc3>()
    /** Sets a node's selected state (Compose's SemanticsPropertyReceiver.selected). */
    @JvmStatic fun h(target: t06, selected: Boolean) = target.b(androidx.compose.ui.semantics.SemanticsProperties.Selected, selected)
}
object e06 { @JvmField val c = Any() }
class b4(@JvmField val label: String, @JvmField val action: Any?)
interface hy6 { fun b(): Boolean }
class l6(@JvmField val a: Any?, @JvmField val b: Any?, @JvmField val kind: Byte)

/** Scrolling: a node (G = reversed, F = the scroll state), its scope and converters (dy5), a float ref. */
abstract class dy5(@JvmField val k: Any?) {
    abstract fun f(value: Long): Long
    abstract fun i(delta: Float): Long
    abstract fun h(value: Long): Float
    abstract fun d(source: Any?, offset: Long, kind: Int): Long
}
class iy0(@JvmField val G: Boolean, @JvmField val F: dy5) {
    /** ContentInViewNode's request queue (J), viewport size (L, -1 before placement), focused-child flag and bounds (K, I). */
    @JvmField var J = y40()
    @JvmField var L = -1L
    @JvmField var K = false
    @JvmField var I: ld2? = null

    fun S0(): Long = L
    fun V0(rect: oj5, size: Long, offset: Long): Long = throw UnsupportedOperationException("the bring-into-view destination is not in the tree")
    fun R0(bounds: i50?, offset: Long): Any? = throw UnsupportedOperationException("the bring-into-view bounds are not in the tree")

    companion object {
        @JvmStatic fun T0(node: iy0, rect: oj5, size: Long, offset: Long, mask: Int): Boolean = throw UnsupportedOperationException("the visibility check is not in the tree")
    }
}
class by5(@JvmField val a: dy5)
class ok5 { @JvmField var q = 0f }
interface jx5 { fun a(delta: Float): Float }
interface i91
/** A bounds holder (e). */
open class o77 { @JvmField var e: Any? = null }
abstract class ri(@JvmField val e: ud6<Any?>) {
    abstract fun b(): Any?
    abstract fun a()
}

/** Anchored dragging: the node, its states (E = anchors, G = orientation) and placement. */
interface a44 {
    fun W(): Boolean
    /** MeasureScope's layoutDirection, roundToPx (o0) and layout (a0), as PaddingNode measures in it. */
    fun getLayoutDirection(): Any?
    fun o0(dp: Float): Int
    fun a0(width: Int, height: Int, alignmentLines: Map<*, *>, placement: ry2): z34
}
interface AnchorList { fun d(value: Any?): Float; fun c(value: Any?): Float }
abstract class va(@JvmField val e: ud6<Any?>) {
    abstract fun f(): AnchorList
    abstract fun e(): AnchorList
    abstract fun j(): Float
}
enum class nq4 { Vertical, Horizontal }
class ko1(@JvmField val E: va, @JvmField val G: nq4)
class lo1(@JvmField val E: va, @JvmField val G: nq4)
/** A measured Placeable: its width (q) and height (r). */
abstract class py4(@JvmField val q: Int, @JvmField val r: Int)
class oy4 {
    @JvmField var q = false

    companion object { @JvmStatic fun i(scope: oy4, placeable: py4, x: Int, y: Int) {} }
}

/** Focus search: a node and its owner (c = the root). */
interface s82
class g82(@JvmField val c: s82?)

/** DataStore preferences: a key (a = name, equal by name) and mutable preferences (a = the map, e = set); they stay:
 * Java reads them under shrunk names (the field `a`, `a()`, `e()`) that the real final Preferences.Key and MutablePreferences lack. */
data class w55(@JvmField val a: String)
interface ye4 {
    fun a(): Map<Any?, Any?>
    fun e(key: Any?, value: Any?)
}

/** The real MutablePreferences seen as [ye4]: its entries keyed by name ([w55]); a value is set under a key of its type. */
class PreferencesView(private val prefs: androidx.datastore.preferences.core.MutablePreferences) : ye4 {
    override fun a(): Map<Any?, Any?> = prefs.asMap().mapKeys { w55(it.key.name) }
    @Suppress("UNCHECKED_CAST")
    override fun e(key: Any?, value: Any?) {
        val name = (key as w55).a
        when (value) {
            is Long -> prefs[androidx.datastore.preferences.core.longPreferencesKey(name)] = value
            is Set<*> -> prefs[androidx.datastore.preferences.core.stringSetPreferencesKey(name)] = value as Set<String>
            else -> prefs[androidx.datastore.preferences.core.stringPreferencesKey(name)] = value as String
        }
    }
}

/** Lifecycle effects: an owner, its observer and the effect's disposal. */
interface pp3 { fun getLifecycle(): LifecycleRef }
interface LifecycleRef { fun a(observer: Any?) }
interface xp3
interface ul1
class rk5 { @JvmField var q: Any? = null }
class jp3(@JvmField val handler: xp3, @JvmField val holder: rk5, @JvmField val callback: od2)
class kp3(@JvmField val a: Any?, @JvmField val b: Any?, @JvmField val c: Any?, @JvmField val kind: Byte)

/** A snapshot state list (la6). */
class la6 : MutableList<Any?> by androidx.compose.runtime.mutableStateListOf()

/** The text context menu: its items (as6: is6 text, os6 classified, ms6 separator), scope and labels. */
class bs6(@JvmField val a: List<Any?>)
interface ns6
interface as6
class is6(@JvmField val c: Int) : as6
class os6(@JvmField val b: TextClassification, @JvmField val c: Int, @JvmField val d: Drawable?) : as6
class ms6 : as6
class kz0(@JvmField val a: MutableList<Any?>) {
    companion object { @JvmStatic fun b(scope: kz0, label: Any?, icon: ks0?, onClick: Any?, mask: Int) { scope.a.add(label) } }
}
class l0(@JvmField val item: is6, @JvmField val kind: Byte)
class jc1(@JvmField val item: is6, @JvmField val kind: Byte)
class ez5(@JvmField val source: Any?, @JvmField val kind: Byte)
class hs6(@JvmField val drawable: Drawable, @JvmField val kind: Byte)
class vi3(@JvmField val context: Context, @JvmField val classification: TextClassification, @JvmField val kind: Byte)
class g46(@JvmField val action: RemoteAction, @JvmField val kind: Byte)

/** Snapshot observers: a scope map (r.g = get) and its scatter set of observers (df4: a = metadata, b = elements). */
class kd4(@JvmField val r: ObserverMap)
interface ObserverMap { fun g(key: Any?): Any? }
class df4(@JvmField val a: LongArray, @JvmField val b: Array<Any?>)
interface c16

/** Drawing: a size state (g86), padding, alignment and the draw scope with its transform. */
interface bt6 { fun get(): Any? }
class g86(@JvmField val a: Long)
interface is4 {
    fun b(direction: Any?): Float
    fun c(direction: Any?): Float
    /** The top (d) and bottom (a) padding. */
    fun d(): Float
    fun a(): Float
}
interface r8 { fun a(size: Int, space: Int, direction: Any?): Int }
abstract class dj3(@JvmField val q: je0) {
    abstract fun a()
    abstract fun b0(dp: Float): Float
    abstract fun getLayoutDirection(): Any?
}
abstract class je0(@JvmField val r: hn0) {
    abstract fun e(): Long
}
abstract class hn0(@JvmField val r: Any?) {
    abstract fun J(): Long
    abstract fun x(): ge0
}
class wa2(@JvmField var r: Any?) {
    /** A holder made with a kind and a flag, its value set afterwards (media3's LogSessionId holder). */
    constructor(kind: Byte, flag: Boolean) : this(null)

    /** As a draw scope's transform (PainterDelegate, r a DrawTransform): inset(left, top, right, bottom). */
    fun L(left: Float, top: Float, right: Float, bottom: Float) =
        (r as androidx.compose.ui.graphics.drawscope.DrawTransform).inset(left, top, right, bottom)
}

/** Text selection: the manager (t = state, f = select), a pointer change and the selection state. */
abstract class un(@JvmField val t: Any?) {
    abstract fun f(value: Any?, position: Long, isStart: Boolean, selection: uv5)
}
abstract class k25(@JvmField val c: Long) {
    abstract fun a()
}
abstract class eu6(@JvmField val d: to3?) {
    abstract fun i(): Boolean
    abstract fun l(): nu6
    /** The field's offset mapping (CallRecordsFlow kind 3). */
    @JvmField var b: Any? = null
    /** Shows the text toolbar over the selection (a tap on the cursor handle). */
    abstract fun showSelectionToolbar()
}
interface fn

/** A map style (a = its id) and its companion. */
open class jz3(@JvmField val a: String) {
    companion object
}
interface y41
/** material3's SheetState (d.b = confirmValueChange). */
open class s56(@JvmField val d: SheetConfirm)
class SheetConfirm(@JvmField val b: od2)
/** SheetValue as its confirm check is handed it. */
enum class t56 { Expanded }
interface ev5
class zu5(@JvmField val q: MutableMap<Any?, Any?>, @JvmField val r: cf4)

/** Push registration (ve5.a(6, context, null): register the device's token). */
class ve5 {
    companion object {
        @JvmField val a = ve5()
        /** Push registration: MultiStepSuspendLambda case [kind] (6: ask FCM for the token, register it unless sent already) on an app scope. */
        @Suppress("UNCHECKED_CAST")
        @JvmStatic fun a(kind: Int, context: Context, completion: Any?) {
            val registration = MultiStepSuspendLambda(null, DeviceRepository(), kotlin.coroutines.Continuation(kotlin.coroutines.EmptyCoroutineContext) {},
                kind.toByte()) as suspend CoroutineScope.() -> Unit
            kotlinx.coroutines.CoroutineScope(Scopes.appScope).launch { registration(CoroutineScope.of(this)) }
        }
    }
}
