package unnamed

import android.app.Activity
import android.os.Build
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.draw.rotate
import androidx.compose.material.icons.filled.Mic
import androidx.compose.material.icons.filled.MicOff
import androidx.compose.material.icons.filled.VolumeUp
import androidx.compose.material.icons.filled.Videocam
import androidx.compose.runtime.RememberObserver
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import java.util.concurrent.atomic.AtomicReference
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn

// Shrunk names the call screen (CallActivity) holds for Compose's runtime, kotlinx.coroutines,
// androidx.lifecycle and the activity's window; each hands on to the real library.

/** A coroutine context seen as a [w01]: the context itself. */
class ContextRef(real: CoroutineContext) : w01, CoroutineContext by real

/** collectAsState (y): a snapshot state that follows the flow while the composable is shown. */
object z62 {
    @JvmStatic fun y(flow: StateFlow<*>, composer: Composer): jf4<Any?> {
        lateinit var state: MutableState
        composer.compose {
            state = remember(flow) { MutableState(flow.value) }
            LaunchedEffect(flow) { flow.collect { state.value = it } }
        }
        return state
    }
}

/** LaunchedEffect (e: block, composer, key) and rememberCoroutineScope (w). */
object zy2 {
    @JvmStatic fun e(block: Any, composer: Composer, key: Any?) = Effects.launched(block, composer, key)

    /** The scope rememberCoroutineScope remembers (made inside the caller's remember): a child of the composition's context, cancelled when forgotten. */
    @JvmStatic fun w(composer: Composer): f11 {
        composer.sync()
        val context: CoroutineContext = (composer as pf2).R!!
        val scope = CoroutineScope(context + kotlinx.coroutines.SupervisorJob(context[kotlinx.coroutines.Job]))
        return object : f11, CoroutineScope by scope, RememberObserver {
            override fun onRemembered() {}
            override fun onForgotten() = scope.cancel()
            override fun onAbandoned() = scope.cancel()
        }
    }

    /** LaunchedEffect with two keys whose block is handed the effect's scope. */
    @JvmStatic fun c(key1: Any?, key2: Any?, block: ValueConsumer, composer: Composer) =
        composer.compose { LaunchedEffect(key1, key2) { block.invoke(this) } }
}

/** LaunchedEffectImpl: kept in the composition, it runs [block] in [context] while remembered. */
class ci3(private val context: w01, private val block: zd2) : RememberObserver {
    private var job: kotlinx.coroutines.Job? = null

    override fun onRemembered() {
        job?.cancel()
        // The block is called as the Function2 it is (a decompiled suspend lambda casts its scope and continuation to the shrunk names).
        job = CoroutineScope(context).launch {
            val receiver = unnamed.CoroutineScope.of(this)
            kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn<Any?> { cont -> block.invoke(receiver, ContinuationRef(cont)) }
        }
    }

    override fun onForgotten() { job?.cancel(); job = null }
    override fun onAbandoned() = onForgotten()
}

/**
 * Dispatchers.Main.immediate as lw3.a.v: the main looper's handler, run at once when already on it (kotlinx's Android
 * main dispatcher is not on the class path here; desktop Compose brings none).
 */
class MainDispatcherRef { @JvmField val v: w01 = ContextRef(MainLooperDispatcher) }

object MainLooperDispatcher : kotlinx.coroutines.CoroutineDispatcher() {
    private val handler = android.os.Handler(android.os.Looper.getMainLooper())
    override fun isDispatchNeeded(context: CoroutineContext) = android.os.Looper.myLooper() != android.os.Looper.getMainLooper()
    override fun dispatch(context: CoroutineContext, block: Runnable) { handler.post(block) }
}
object lw3 { @JvmField val a = MainDispatcherRef() }

/** The activity's LifecycleRegistry (vr0.q) with its coroutine scope's slot (a.r, an AtomicReference). */
class fp3(@JvmField val lifecycle: Lifecycle) { @JvmField val a = rs5() }
class rs5 { @JvmField val r: Any = AtomicReference<Any?>(null) }

/** LifecycleCoroutineScopeImpl: a scope on [lifecycle] that [kj0] cancels once it is destroyed. */
class gp3(@JvmField val lifecycle: fp3, context: w01) : f11 {
    override val coroutineContext: CoroutineContext = context
}

/** The scope's register step (kind 10): cancels it when the lifecycle is destroyed, or at once if it already is. */
class kj0(private val scope: gp3, completion: kotlin.coroutines.Continuation<*>?, private val kind: Byte) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(p1: CoroutineScope) {
        val lifecycle = scope.lifecycle.lifecycle
        if (lifecycle.currentState < Lifecycle.State.INITIALIZED) return scope.cancel()
        lifecycle.addObserver(object : LifecycleEventObserver {
            override fun onStateChanged(source: androidx.lifecycle.LifecycleOwner, event: Lifecycle.Event) {
                if (event == Lifecycle.Event.ON_DESTROY) { source.lifecycle.removeObserver(this); scope.cancel() }
            }
        })
    }
}

/** The window flags of a call that arrives while locked: c = show when locked, d = turn the screen on (API 27). */
object lv {
    @JvmStatic fun c(activity: Activity) { if (Build.VERSION.SDK_INT >= 27) activity.setShowWhenLocked(true) }
    @JvmStatic fun d(activity: Activity) { if (Build.VERSION.SDK_INT >= 27) activity.setTurnScreenOn(true) }
}

/** kotlin's Result.Failure (a caught exception in place of a value). */
class gq5(@JvmField val exception: Throwable)

/** A remembered long state (mutableLongStateOf): f = its value. */
class ju4(value: Long) {
    private val state = androidx.compose.runtime.mutableLongStateOf(value)
    fun f(): Long = state.longValue
    fun g(value: Long) { state.longValue = value }
}

/** A Compose shape ([Shape]) under its shrunk name ym2. */
interface ym2

/**
 * androidx.activity's contracts as the call screen builds them: kind 0 picks an image (the report's
 * evidence, one at a time), kind 1 asks for several permissions (microphone, camera).
 */
class q5(@JvmField val kind: Byte) {
    /** One contract a kind, so that a launcher remembered for it stays registered across recompositions. */
    val real: androidx.activity.result.contract.ActivityResultContract<*, *> get() = if (kind.toInt() == 0) PICK else PERMISSIONS

    private companion object {
        val PICK = androidx.activity.result.contract.ActivityResultContracts.GetContent()
        val PERMISSIONS = androidx.activity.result.contract.ActivityResultContracts.RequestMultiplePermissions()
    }
}

/** A remembered activity-result launcher (ManagedActivityResultLauncher): a = launch. */
class lx3(private val launcher: androidx.activity.result.ActivityResultLauncher<Any?>) {
    fun a(input: Any?) = launcher.launch(input)
}

/** rememberLauncherForActivityResult under the call screen's names. */
object ActivityLaunchers {
    @Suppress("UNCHECKED_CAST")
    @JvmStatic fun remember(contract: q5, callback: od2, composer: Composer): lx3 {
        lateinit var launcher: lx3
        composer.compose {
            val real = androidx.activity.compose.rememberLauncherForActivityResult(
                contract.real as androidx.activity.result.contract.ActivityResultContract<Any?, Any?>) { callback.invoke(it) }
            launcher = remember(real) { lx3(real) }
        }
        return launcher
    }
}

/** A restart lambda's two-argument function type (composer, changed): kotlin's Function2 ([zd2]). */
interface TwoArgFunction : zd2

/** updateChangedFlags ([fa2.p0]) under the name ComposeNumbers. */
object ComposeNumbers {
    @JvmStatic fun changedFlags(flags: Int) = fa2.p0(flags)
    @JvmStatic fun toSp(value: Int): Long = fa2.U(value)
}

/**
 * A pane composable that the tree does not hold (CallScreenContent kind 1, which nothing builds):
 * its restart hook has nothing to compose, as [FavoriteIconCache.bind]; its arguments are named only.
 */
interface PaneState
interface PaneController
interface PaneConfig
interface Action

object PaneComposables {
    @JvmStatic fun pane(state: PaneState?, controller: PaneController?, config: PaneConfig?, first: Action?, second: Action?, third: Action?,
                        modifier: UiModifier?, fourth: Action?, fifth: Action?, flag: Boolean, value: Long?, composer: UiComposer, changed: Int) {}
}

/** A remembered holder of the call screen that only the report sheet (CallOverlayContent, not in the tree) reads. */
class t02

/** A vertical arrangement (Arrangement.Vertical) as a [VerticalArrangement]: the real one. */
class VerticalArrangementRef(override val real: Any) : VerticalArrangement, Wrapped

/** A column's measure policy ([MeasurePolicy]) under the name RowColumnMeasurementHelper. */
interface RowColumnMeasurementHelper : Wrapped

/** columnMeasurePolicy ([sp0.a]) under the name RowColumnImplKt. */
object RowColumnImplKt {
    @JvmStatic fun columnMeasurePolicy(arrangement: Any?, alignment: Any?, composer: Composer, changed: Int): RowColumnMeasurementHelper =
        sp0.a(arrangement, alignment, composer, changed)
}

/** A font weight ([FontWeight]) under the name TextOverflowMode: bold and semi-bold. */
interface TextOverflowMode : Wrapped {
    companion object {
        @JvmField val bold: TextOverflowMode = FontWeight(androidx.compose.ui.text.font.FontWeight.Bold)
        @JvmField val semiBold: TextOverflowMode = FontWeight(androidx.compose.ui.text.font.FontWeight.SemiBold)
    }
}

/** A text alignment, boxed ([or6]), under the name TextRoundedStyle. */
class TextRoundedStyle(value: Int) : or6(value)

/** A rectangle shape ([Shape]) under the name RectShape. */
interface RectShape : Wrapped

/** String.take under the name StringHelpers. */
object StringHelpers {
    @JvmStatic fun take(count: Int, text: String): String = text.take(count)
}

/** Modifier.rotate under the name ComposeRotation. */
object ComposeRotation {
    @JvmStatic fun rotate(modifier: androidx.compose.ui.Modifier, degrees: Float): Modifier =
        Modifier.of(modifier.rotate(degrees))
}

/** A vector path's default fill type (PathFillType.NonZero). */
object PathDefaults {
    @JvmField val defaultFillType: Int = 0
}

/** A string resource read inside its own replace group (keyed [key]). */
object ComposeGroups {
    @JvmStatic fun groupedString(composer: Composer, key: Int, id: Int, same: Composer, isNode: Boolean): String {
        composer.startReplaceGroup(key)
        val text = StringResolver.string(id, composer)
        composer.end(isNode)
        return text
    }
}

/** A suspend block on a coroutine scope as a kotlin Function2 ([zd2]), as the effects and launch take it: invoke(scope, continuation) runs [run]. */
abstract class ScopedSuspendBlock : zd2 {
    abstract suspend fun run(scope: CoroutineScope)

    @Suppress("UNCHECKED_CAST")
    override fun invoke(scope: Any?, continuation: Any?): Any? =
        (suspend { run(scope as CoroutineScope) }).startCoroutineUninterceptedOrReturn(continuation as kotlin.coroutines.Continuation<Unit>)
}

/** Box's measure policy ([MeasurePolicy]) under the name Box. */
interface Box

/** A fill modifier ([SizeModifiers.fillMaxSize]) under the name FillModifier. */
interface FillModifier : androidx.compose.ui.Modifier

/** material3's DropdownMenu (expanded, onDismissRequest, …, containerColor, content: a column's content). */
object DropdownMenus {
    @JvmStatic fun menu(expanded: Boolean, onDismiss: Function0<*>, modifier: Any?, offset: Long, scrollState: Any?, properties: Any?, shape: Any?,
                        containerColor: Long, tonalElevation: Float, content: Any, composer: Composer, changed: Int, default: Int) = composer.compose {
        androidx.compose.material3.DropdownMenu(expanded, { onDismiss() }, containerColor = androidx.compose.ui.graphics.Color(containerColor.toULong())) {
            (content as ks0).invoke(this, androidx.compose.runtime.currentComposer, 0)
        }
    }
}

/** The cached material icons of the call screen's toggles (material-icons-extended: Mic, MicOff, VolumeUp, Videocam). */
class IconCache

object CallIcons {
    @JvmField val cache = IconCache()
    @JvmField val mic: Lazy<ImageVectorRef> = lazy { ou2(androidx.compose.material.icons.Icons.Filled.Mic) }
    @JvmField val micOff: Lazy<ImageVectorRef> = lazy { ou2(androidx.compose.material.icons.Icons.Filled.MicOff) }
    @JvmField val volumeUp: Lazy<ImageVectorRef> = lazy { ou2(androidx.compose.material.icons.Icons.Filled.VolumeUp) }
    @JvmField val videocam: Lazy<ImageVectorRef> = lazy { ou2(androidx.compose.material.icons.Icons.Filled.Videocam) }
}

/** ImageVector.Builder under the name the call screen's switch-camera icon uses; addPath with a [SolidFill]. */
class ImageVectorBuilder(name: String, width: Float, height: Float, viewportWidth: Float, viewportHeight: Float, tint: Long, blendMode: Int, autoMirror: Boolean, mask: Int) :
    VectorIconBuilder(name, width, height, viewportWidth, viewportHeight, tint, blendMode, autoMirror, mask) {
    companion object {
        @JvmStatic fun addPath(builder: VectorIconBuilder, nodes: List<androidx.compose.ui.graphics.vector.PathNode>, fill: SolidFill?, stroke: SolidFill?,
                               fillAlpha: Float, fillType: Int, strokeLineCap: Int, mask: Int) =
            VectorIconBuilder.addPath(builder, nodes, fill?.let { SolidBrush(it.color) }, stroke?.let { SolidBrush(it.color) }, fillAlpha, fillType, strokeLineCap, mask)
    }
}

/** material3's AlertDialog (onDismissRequest, confirm, modifier, dismiss, icon, title, text; colours and properties at their defaults). */
object AlertDialogs {
    @JvmStatic fun show(onDismiss: Function0<*>, confirm: Any, modifier: Any?, dismiss: Any?, icon: Any?, title: Any?, text: Any?, containerColor: Long,
                        iconColor: Long, titleColor: Long, textColor: Long, properties: Any?, composer: Composer, changed: Int, default: Int) = composer.compose {
        androidx.compose.material3.AlertDialog(
            onDismissRequest = { onDismiss() },
            confirmButton = WrappingLambda.content(confirm),
            dismissButton = dismiss?.let { WrappingLambda.content(it) },
            icon = icon?.let { WrappingLambda.content(it) },
            title = title?.let { WrappingLambda.content(it) },
            text = text?.let { WrappingLambda.content(it) },
        )
    }
}

/** material3's ModalBottomSheet (a) and rememberModalBottomSheetState (f: skipPartiallyExpanded from its flags). */
object ha4 {
    @OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)
    @JvmStatic fun f(changed: Int, default: Int, composer: Composer): s56 =
        SheetStateRef(composer.value { androidx.compose.material3.rememberModalBottomSheetState(skipPartiallyExpanded = true) })

    @OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)
    @JvmStatic fun a(onDismiss: Function0<*>, modifier: Any?, sheetState: Any, maxWidth: Float, gesturesEnabled: Boolean, shape: Any?, containerColor: Long,
                     contentColor: Long, tonalElevation: Long, scrimColor: Any?, dragHandle: Any?, insets: Any?, content: Any, composer: Composer,
                     changed: Int, changed1: Int, default: Int) = composer.compose {
        androidx.compose.material3.ModalBottomSheet(
            onDismissRequest = { onDismiss() },
            sheetState = (sheetState as SheetStateRef).real,
            containerColor = androidx.compose.ui.graphics.Color(containerColor.toULong()),
        ) { (content as ks0).invoke(this, androidx.compose.runtime.currentComposer, 0) }
    }
}

/** A kotlin continuation under the shrunk name the decompiled suspend lambdas cast to ([Continuation]). */
class ContinuationRef<T>(real: kotlin.coroutines.Continuation<T>) : Continuation<T>, kotlin.coroutines.Continuation<T> by real
