package unnamed

import android.content.Context
import android.view.View
import io.github.jan.supabase.realtime.PostgresJoinConfig
import java.util.concurrent.atomic.AtomicInteger
import kotlin.coroutines.Continuation

// Shrunk library classes that only TaskDispatcher's library kinds name: an atomic tag counter (0: sw, i6, pk5, co),
// foundation's bring-into-view and content-in-view nodes (2, 7: f50, y40, lf4 = MutableVector, fy0, i50), the
// composer's internals (9: tu0, gg0, o86, ie4, ec4), text selection (10: ig1, vn3, qz2, on3), a per-region cache
// (11: wm2, mv3, kv3), material3's sheet (16: da4), the graphics layer's outline (17: wq5, rj4, rz2), a paged list
// (18: kf2, s86, cq4, iu0, gu0), supabase-kt's realtime channel (23: fi5, li5, bi5) and a Compose view's listeners
// (default: m0, zd, pe7). Nothing in the app builds TaskDispatcher with those kinds, so these classes hold what the
// kinds read and write; operations the tree does not tell are abstract members or say they are not in the tree.

interface sw { fun a() }
class i6 { @JvmField var t: Any? = null }
open class co : AtomicInteger() {
    override fun toByte() = toInt().toByte()
    override fun toShort() = toInt().toShort()
}

/** Suspend lambdas kinds 1, 15 and 16 launch; their bodies are not in the tree. */
class h00(@JvmField val target: hy6?, completion: Continuation<Any?>?, @JvmField val kind: Byte) : LaunchBlock() {
    override suspend fun run(scope: kotlinx.coroutines.CoroutineScope): Unit = throw UnsupportedOperationException("h00's body is not in the tree")
}
class m74(@JvmField val loading: jf4<*>?, @JvmField val showDialog: jf4<*>?, completion: Continuation<Any?>?, @JvmField val kind: Byte) : LaunchBlock() {
    override suspend fun run(scope: kotlinx.coroutines.CoroutineScope): Unit = throw UnsupportedOperationException("m74's body is not in the tree")
}
class da4(@JvmField val state: s56?, completion: Continuation<Any?>?, @JvmField val kind: Byte) : LaunchBlock() {
    override suspend fun run(scope: kotlinx.coroutines.CoroutineScope): Unit = throw UnsupportedOperationException("the sheet's expand is not in the tree")
}

/** Bring into view: the node (E = its content-in-view node; R0 = the local rect of a request). */
class f50(@JvmField val E: iy0) {
    companion object {
        @JvmStatic fun R0(node: f50, coordinates: rj4, provider: l6?): oj5? = throw UnsupportedOperationException("the bring-into-view rect is not in the tree")
    }
}
class i50
class y40 { @JvmField val a = lf4() }

/** Compose's MutableVector: q = content, s = size, k = removeAt. */
class lf4 {
    @JvmField var q: Array<Any?> = arrayOfNulls(16)
    @JvmField var s = 0

    fun k(index: Int): Any? {
        val item = q[index]
        System.arraycopy(q, index + 1, q, index, s - index - 1)
        q[--s] = null
        return item
    }
}
class fy0(@JvmField val a: ld2, @JvmField val b: Continuation<Any?>)

/** IntSize equality and an illegal-state failure. */
object vz2 { @JvmStatic fun a(first: Long, second: Long) = PackedSize.areEqual(first, second) }
object sx2 { @JvmStatic fun c(message: String): Unit = throw IllegalStateException(message) }

/** The composer's invalidation tracker (b = invalidations, e = a flag), content and provider entries. */
class tu0 {
    @JvmField var b: gg0? = null
    @JvmField var e = false
}
class gg0
interface o86
interface ie4 : lz2
interface ec4

/** Text selection: a selectable's state, the manager's state (e.f = the layout coordinates), the coordinates. */
interface ig1 { fun getValue(): Any? }
class vn3 {
    @JvmField var e: vn3? = null
    @JvmField var f: ig1? = null
}
interface qz2
class on3(@JvmField val state: vn3, @JvmField val selectable: nn3?, @JvmField val manager: xk3?, @JvmField val coordinates: ce)

/** A per-region cache: the region key, the owner (C = the cache) and an entry (q = used). */
interface wm2
class mv3 { @JvmField var C: cf4? = null }
class kv3(@JvmField val owner: mv3) { @JvmField var q = false }

/** A Row of requested ids (g) and the kind-6 holders: owner (b), result (a) and request (i.d = key). */
class n14 { @JvmField var g: lu4? = null }
class cg0(@JvmField val b: ComposeVideoHelpers)
interface xk2 { fun a(): List<Any?> }
class j7(@JvmField val d: String) { @JvmField var i: j7? = null }

/** The graphics layer scope (E = shape, F = clip, H = size, K = layout direction, J = density, O = outline). */
interface OutlineShape { fun a(size: Long, layoutDirection: Any?, density: Any?): pa2? }
class wq5 {
    @JvmField var E: OutlineShape? = null
    @JvmField var F = false
    @JvmField var H = 0L
    @JvmField var K: Any? = null
    @JvmField var J: Any? = null
    @JvmField var O: pa2? = null
}
interface LayerInvalidation { fun G() }

/** A layer's node: its shape (Z), clip (c0), bounds (b0), rounded bounds (a0), first-pass flag (d0), owner (K). */
class rj4(@JvmField val K: LayerInvalidation) {
    @JvmField var Z: OutlineShape? = null
    @JvmField var c0 = false
    @JvmField var b0: oj5? = null
    @JvmField var a0: oj5? = null
    @JvmField var d0 = false

    companion object { @JvmField val m0 = wq5() }
}
class rz2(@JvmField val a: Int, @JvmField val b: Int, @JvmField val c: Int, @JvmField val d: Int)

/** A paged list: the scroll target, its items (t = offset), the page source and an item (a = id, b = link). */
interface kf2
abstract class s86 {
    @JvmField var t = 0
    abstract fun a(delta: Int)
    abstract fun c(target: kf2): Int
    abstract fun loaded(offset: Int): List<Any?>
}
interface cq4 {
    fun u(headKey: Int?): List<Any?>
    fun y(): Any?
}
class iu0(@JvmField val a: Int, @JvmField val value: Any?, @JvmField val b: Int?)
class gu0(@JvmField val items: List<Any?>, @JvmField val next: Any?)

/** A re-auth controller (a = close). */
interface le5 { fun a() }

/** supabase-kt's realtime channel: its callbacks (i.e = remove one) and postgres join configs (h). */
interface fi5
interface bi5
class RealtimeCallbacks {
    @JvmField val list = mutableListOf<bi5>()
    fun e(callback: bi5) { list.remove(callback) }
}
class li5 : fi5 {
    @JvmField val i = RealtimeCallbacks()
    @JvmField val h = mutableListOf<PostgresJoinConfig>()
}

/** The analytics sink (a = the app's Analytics) and its empty parameters (at1.q). */
object c9 { @JvmStatic fun a(): Analytics = AnalyticsProvider.instance() }
object at1 { @JvmField val q: Map<String, String> = emptyMap() }

/** A Compose view, its attach listener and a pooling-container listener ([s92.E] keeps a view's list). */
abstract class m0(context: Context) : View(context)
interface zd : View.OnAttachStateChangeListener
interface pe7
class PoolingListeners { @JvmField val a = ArrayList<Any?>() }
