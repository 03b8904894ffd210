package unnamed

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.View
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.PlayArrow
import androidx.compose.material3.Icon
import androidx.compose.ui.graphics.drawscope.DrawScope
import kotlin.reflect.KClass
import kotlin.reflect.KClassifier
import kotlin.reflect.KType
import kotlin.reflect.KTypeParameter
import kotlin.reflect.KTypeProjection
import kotlin.reflect.KVariance
import kotlin.reflect.full.createType
import androidx.compose.ui.Modifier as RealModifier

// Library roles that ComposeVideoHelpers' other members name (R8 merged them into one holder with the app's video
// composables): Compose ui and foundation pieces (modifiers, colours, AndroidView's and Dialog's internals), the
// kotlin-reflect descriptor resolution, media3's MP4 sniffer, ktor's byte channels, supabase-kt's auth plugin,
// coil's bitmap sizing and Play services' client builder. The app calls only the video composables; the Compose
// helpers hand on to real Compose, kotlin.reflect's public types are used as they are, and the rest hold what the
// other members read and write.

// ---- Compose helpers under the names the video composables use ----

/** Compose's colours and material3's Button as the video composables call them. */
object ColorsAndButtons {
    @JvmStatic fun color(argb: Long) = ColorUtils.color(argb)

    @JvmStatic fun button(onClick: Callback0, modifier: RealModifier?, enabled: Boolean, shape: Any?, colors: Any?, elevation: Any?, content: Any?, composer: Composer, changed: Int, default: Int) =
        UiWidgets.filledButton(onClick, modifier, enabled, shape, colors, elevation, null, null, content, composer, changed, default or 0xc0)
}

object FontSizes {
    @JvmStatic fun sp(value: Int) = fa2.U(value)
}

/** The theme's surface and secondary-text colours (packed). */
object Tones {
    @JvmField val surface = ColorUtils.color(0xFFE9E9EEL)
    @JvmField val secondaryText = ColorUtils.color(0xFF5F6368L)
}

object PaddingAndCoroutines {
    @JvmStatic fun paddingAll(modifier: RealModifier?, all: Float) = Paddings.padding(modifier, all)
    @JvmStatic fun paddingSymmetric(modifier: RealModifier?, horizontal: Float, vertical: Float) = Paddings.padding(modifier, horizontal, vertical)
    @JvmStatic fun paddingSides(modifier: RealModifier?, start: Float, top: Float, end: Float, bottom: Float, mask: Int) =
        Paddings.paddingDefaults(modifier, start, top, end, bottom, mask)

    /** Continuation.resume. */
    @JvmStatic fun resume(continuation: kotlin.coroutines.Continuation<Any?>, value: Any?) = continuation.resumeWith(Result.success(value))
}

object ModifierAndListUtils {
    @JvmField val rectangleShape = Shapes.RECTANGLE
    @JvmStatic fun background(modifier: RealModifier?, color: Long, shape: Any?) = Backgrounds.background(modifier, color, shape)
    @JvmStatic fun singletonListOf(value: Any?): List<Any?> = listOf(value)

    /** A coroutine exception handler's handling: the failure goes on. */
    @JvmStatic fun handleFailure(handler: Any?, e: Throwable): Nothing = throw e
}

object ClipAndErrors {
    @JvmStatic fun clip(modifier: RealModifier?, shape: Any?) = k37.n(modifier, shape)
    @JvmStatic fun addSuppressed(cause: Throwable, e: Throwable) = cause.addSuppressed(e)
}

object LayoutAndIoUtils {
    @JvmStatic fun aspectRatio(modifier: RealModifier?, ratio: Float) =
        Modifier.of(Modifier.real(modifier).aspectRatio(ratio))
    /** kotlin.io's closeFinally: close, keeping a failure of the close beside the cause. */
    @JvmStatic fun closeFinally(closeable: java.io.Closeable?, cause: Throwable?) {
        if (cause == null) closeable?.close() else try { closeable?.close() } catch (e: Throwable) { cause.addSuppressed(e) }
    }
}

object ErrorsAndNodes {
    @JvmStatic fun updateCompositeKeyHash(hash: Int, composer: Composer, setter: Any, same: Composer) = f65.q(hash, composer, setter, same)
    @JvmStatic fun illegalState(message: String) = IllegalStateException(message)
}

object ArrangementsAndSearch {
    @JvmField val top = qn7.c
    @JvmField val start = qn7.a_2
    @JvmField val center = Arrangement(androidx.compose.foundation.layout.Arrangement.Center)

    /** Breadth-first search from [start] through [neighbours]: whether some reached node passes [test]. */
    @JvmStatic fun anyReachable(start: List<Any?>, neighbours: Function1<Any?, Any?>, test: Function1<Any?, Any?>): Boolean {
        val seen = HashSet<Any?>()
        val queue = ArrayDeque(start)
        while (queue.isNotEmpty()) {
            val node = queue.removeFirst()
            if (!seen.add(node)) continue
            if (test(node) == true) return true
            (neighbours(node) as Iterable<*>).forEach { queue.addLast(it) }
        }
        return false
    }
}

/** Compose's BoxScope outside a content lambda (BoxScopeInstance). */
open class BoxScopeImpl protected constructor() {
    private val scope = Scope(Class.forName("androidx.compose.foundation.layout.BoxScopeInstance").getField("INSTANCE").get(null))
    fun align(modifier: RealModifier?, alignment: Any?) = scope.align(modifier, alignment)
    fun matchParentSize() = Modifier.of(with(scope.real as androidx.compose.foundation.layout.BoxScope) { RealModifier.matchParentSize() })

    companion object { @JvmField val INSTANCE = BoxScopeImpl() }
}

/** The same scope under the name the map-style sheet reads. */
class BoxScopeInstance private constructor() : BoxScopeImpl() {
    companion object { @JvmField val instance = BoxScopeInstance() }
}

object Semantics {
    @JvmStatic fun semantics(modifier: RealModifier?, mergeDescendants: Boolean, properties: Callback1) = SemanticsModifiers.semantics(modifier, mergeDescendants, properties)
}

/** Coil's AsyncImage: there is no image loading here, so the picture's place is a plain grey placeholder. */
object ImageLoaderUi {
    @JvmStatic fun image(url: String?, modifier: RealModifier?, composer: Composer, changed: Int) = composer.compose {
        Box(Modifier.real(modifier).background(ComposeUnits.color(ColorUtils.color(0xFF8A8A8AL))))
    }
}

object Glyphs {
    @JvmStatic fun playIcon(modifier: RealModifier?, tint: Long, composer: Composer, changed: Int) = composer.compose {
        Icon(Icons.Filled.PlayArrow, null, Modifier.real(modifier), ComposeUnits.color(tint))
    }
}

/** Compose's Canvas and kotlin.reflect's type parameters under one shrunk holder. */
object ReflectAndGlyphUtils {
    @JvmStatic fun canvas(modifier: RealModifier?, onDraw: Callback1, composer: Composer, changed: Int) = composer.compose {
        androidx.compose.foundation.Canvas(Modifier.real(modifier)) { onDraw(this) }
    }

    @JvmStatic fun typeParametersOf(classifier: KClassifier): List<KTypeParameter> = (classifier as? KClass<*>)?.typeParameters ?: emptyList()
}

/** String resources in a composable. */
object Resources {
    @JvmStatic fun stringResource(id: Int, composer: Composer) = w82.R(id, composer)
    @JvmStatic fun stringResourceArgs(id: Int, args: Array<Any?>, composer: Composer) = w82.S(id, args, composer)
}

object WhenErrors {
    @JvmStatic fun noBranchMatched(): Nothing = throw NoWhenBranchMatchedException()
}

object KotlinShims {
    @JvmStatic fun coerceIn(value: Float, min: Float, max: Float) = value.coerceIn(min, max)
    @JvmStatic fun lazyOf(mode: LazyMode, init: Function0<Any?>): Lazy<Any?> = lazy(LazyThreadSafetyMode.valueOf(mode.name), init)
}

enum class LazyMode { SYNCHRONIZED, PUBLICATION, NONE }

object LifecycleLocals {
    @JvmField val owner = androidx.lifecycle.compose.LocalLifecycleOwner
}

typealias LifecycleHost = androidx.lifecycle.LifecycleOwner

// ---- Compose internals of the other members (AndroidView, Dialog, toggles, layouts) ----

/** AndroidView's no-op update (ByteCodec) and a coroutine exception handler (FallbackHandler). */
class ByteCodec(@JvmField val kind: Byte) : Callback1 {
    override fun invoke(view: Any?): Any = Unit
}

class FallbackHandler(@JvmField val kind: Byte)

/** Composable lambda bodies of library slots (the app composes none of them). */
open class SlotBody(@JvmField val kind: Byte) : Function2<Any?, Any?, Any?> {
    /** Kinds 6–8 are the post menu's labels (edit, share card, delete: PostActionHandler kinds); the others draw nothing here. */
    override fun invoke(composer: Any?, changed: Any?): Any? =
        if (kind.toInt() in 6..8) PostActionHandler(kind).invoke(Composer.wrap(composer), changed) else Unit
}
class ColorDimenSlotBody(kind: Byte) : SlotBody(kind)
class EdgeSlotBody(kind: Byte) : SlotBody(kind)
class OffsetSlotBody(kind: Byte) : SlotBody(kind)

object CoroutineMarker {
    @JvmField val COROUTINE_SUSPENDED: Any = kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
}

enum class OverlayKind { Scrim }

/** A credentials API feature and its level. */
class ApiFeature(@JvmField val name: String, @JvmField val level: Long)

class LayoutCallbackElement(@JvmField val callback: Callback1) : Modifier(RealModifier)
class FloatPairElement(@JvmField val first: Float, @JvmField val second: Float) : Modifier(RealModifier)
class ToggleElement(
    @JvmField val value: Boolean, @JvmField val interactions: InteractionTracker?, @JvmField val indicated: Boolean, @JvmField val enabled: Boolean,
    @JvmField val role: SemanticRole?, @JvmField val onValueChange: Callback1,
) : Modifier(RealModifier)
class TriStateElement(
    @JvmField val state: ToggleState, @JvmField val interactions: InteractionTracker?, @JvmField val indication: IndicationSource?,
    @JvmField val enabled: Boolean, @JvmField val role: SemanticRole?, @JvmField val onClick: Callback0,
) : Modifier(RealModifier)
class TriStateComposed(
    @JvmField val indication: IndicationSource?, @JvmField val state: ToggleState, @JvmField val enabled: Boolean,
    @JvmField val role: SemanticRole?, @JvmField val onClick: Callback0,
)
interface InteractionTracker
interface SemanticRole
interface IndicationSource

object ModifierCompanionRef {
    @JvmField val INSTANCE: Modifier = Modifier.of(RealModifier)
}

/** AndroidView's interop modifiers (focus, key, pointer, semantics). */
class InteropFocusElement private constructor() : Modifier(RealModifier) { companion object { @JvmField val INSTANCE = InteropFocusElement() } }
class InteropKeyElement private constructor() : Modifier(RealModifier) { companion object { @JvmField val INSTANCE = InteropKeyElement() } }
class InteropPointerElement private constructor() : Modifier(RealModifier) { companion object { @JvmField val INSTANCE = InteropPointerElement() } }
class InteropSemanticsElement private constructor() : Modifier(RealModifier) { companion object { @JvmField val INSTANCE = InteropSemanticsElement() } }

object SavedStateLocals {
    @JvmField val owner = androidx.compose.runtime.staticCompositionLocalOf<Any?> { null }
}

object RegistryLocals {
    @JvmField val saveableRegistry = androidx.compose.runtime.saveable.LocalSaveableStateRegistry
}

typealias SaveableRegistry = androidx.compose.runtime.saveable.SaveableStateRegistry
interface SavedStateHost

/** AndroidView's node factory and its node setters (kinds 1–7: release, update, modifier, density, lifecycle, saved state, direction). */
class AndroidViewFactory(
    @JvmField val context: Context, @JvmField val factory: Callback1, @JvmField val parent: Any?, @JvmField val registry: Any?,
    @JvmField val keyHash: Int, @JvmField val view: View,
) : Callback0 {
    override fun invoke(): Any? = factory(context)
}

class AndroidViewSetters(@JvmField val kind: Byte) : Function2<Any?, Any?, Any?> {
    override fun invoke(node: Any?, value: Any?): Any? = Unit
}

class AndroidViewRestart(vararg @JvmField val args: Any?) : Function2<Any?, Any?, Any?> {
    override fun invoke(composer: Any?, ignored: Any?): Any? = Unit
}

class SimpleAndroidViewRestart(vararg @JvmField val args: Any?) : Function2<Any?, Any?, Any?> {
    override fun invoke(composer: Any?, ignored: Any?): Any? = Unit
}

class LayoutRestart(vararg @JvmField val args: Any?) : Function2<Any?, Any?, Any?> {
    override fun invoke(composer: Any?, ignored: Any?): Any? = Unit
}

class DialogRestart(vararg @JvmField val args: Any?) : Function2<Any?, Any?, Any?> {
    override fun invoke(composer: Any?, ignored: Any?): Any? = Unit
}

/** A stroke of a width with a solid colour. */
class StrokeSpec(@JvmField val width: Float, @JvmField val brush: SolidFill)
class SolidFill(@JvmField val color: Long)

/** A CompletableDeferred made complete. */
class CompletableSignal(active: Boolean) {
    private val deferred = kotlinx.coroutines.CompletableDeferred<Any?>()
    fun complete(value: Any?) = deferred.complete(value)
}

/** Dialog's options, its window wrapper (with its compose layout), and the lambdas the dialog remembers. */
class DialogOptions(@JvmField val flags: Int)

class DialogWrapper(
    @JvmField val onDismiss: Callback0, @JvmField val options: DialogOptions, @JvmField val view: View, @JvmField val direction: LayoutDirectionKind,
    @JvmField val density: Any?, @JvmField val id: java.util.UUID,
) {
    @JvmField val layout = DialogLayout()
}

class DialogLayout {
    @JvmField val content = MutableState(null)
    @JvmField var composeOnAttach = false
    private var parent: Any? = null
    fun setParentCompositionContext(context: Any?) { parent = context }
    fun ensureComposition() {}
}

class DialogContentLambda(@JvmField val content: Any?, @JvmField val kind: Byte) : Function2<Any?, Any?, Any?> {
    override fun invoke(composer: Any?, changed: Any?): Any? = Unit
}

class DialogDisposer(@JvmField val wrapper: DialogWrapper, @JvmField val kind: Byte) : Callback1 {
    override fun invoke(scope: Any?): Any = Unit
}

class DialogUpdater(
    @JvmField val wrapper: DialogWrapper, @JvmField val onDismiss: Callback0, @JvmField val options: DialogOptions,
    @JvmField val direction: LayoutDirectionKind, @JvmField val kind: Byte,
) : Callback0 {
    override fun invoke(): Any = Unit
}

/** A saveable id's factory (a random UUID). */
class FactoryLambda(@JvmField val kind: Byte) : Callback0 {
    override fun invoke(): Any = java.util.UUID.randomUUID()
}

object SaveableAndUrls {
    @JvmStatic fun rememberSaveable(inputs: Array<Any?>, init: Callback0, composer: Composer, changed: Int): Any? {
        val remembered = composer.rememberedValue()
        if (remembered !== ComposerSentinel.EMPTY) return remembered
        return init().also { composer.updateRememberedValue(it) }
    }

    /** A video's poster from its address: the same name with the poster's extension (guess). */
    @JvmStatic fun thumbnailFromUrl(url: String): String = url.substringBeforeLast('.') + ".jpg"
}

/** A layout that measures its children as they are and places them at the top start. */
class PassThroughPolicy private constructor() : MeasureRule {
    companion object { @JvmField val INSTANCE = PassThroughPolicy() }
}
interface MeasureRule

// ---- kotlin-reflect ----

typealias Classifier = KClassifier
typealias TypeParameter = KTypeParameter
typealias TypeProjection = KTypeProjection

fun TypeProjection(type: KType, variance: KVariance) = KTypeProjection(variance, type)

object Classifiers {
    @JvmStatic fun createType(classifier: KClassifier, arguments: List<KTypeProjection>?, nullable: Boolean, mask: Int): KType =
        classifier.createType(if (mask and 2 != 0) emptyList() else arguments.orEmpty(), nullable)
}

interface SymbolName
interface ValueParameterSymbol { fun getName(): SymbolName }
interface ConstructorSymbol { fun valueParameters(): List<ValueParameterSymbol> }
interface ClassSymbol { fun constructors(): Collection<ConstructorSymbol> }
interface ReflectFunction
abstract class ReflectClassData { abstract fun allMembers(): Collection<*> }
interface LazyData { fun getValue(): Any? }
class SupertypesLambda(@JvmField val kind: Byte) : Callback1 {
    override fun invoke(classifier: Any?): Any = (classifier as? KClass<*>)?.supertypes?.map { it.classifier } ?: emptyList<Any?>()
}
class EqualityLambda(@JvmField val target: Any?, @JvmField val kind: Byte) : Callback1 {
    override fun invoke(value: Any?): Any = value == target
}
interface OverrideErrorReporter
class SilentErrorReporter private constructor() : OverrideErrorReporter { companion object { @JvmField val INSTANCE = SilentErrorReporter() } }
class OverrideCollector(@JvmField val reporter: OverrideErrorReporter, @JvmField val result: MutableSet<Any?>, @JvmField val isStatic: Boolean)
interface OverridingChecker {
    fun resolveFakeOverrides(name: SymbolName, fromSupertypes: Collection<*>, fromCurrent: Collection<*>?, owner: ClassSymbol, collector: OverrideCollector)
}
interface OwnerDescriptor
interface TypeParamOwner
interface ContextComponents
interface ParameterResolver
class ResolutionContext(@JvmField val components: ContextComponents, @JvmField val resolver: ParameterResolver, @JvmField val annotations: Lazy<Any?>)
class ChildParameterResolver(@JvmField val context: ResolutionContext, @JvmField val owner: OwnerDescriptor, @JvmField val typeParamOwner: TypeParamOwner, @JvmField val index: Int) :
    ParameterResolver
class LazyAnnotationsLambda(@JvmField val kind: Byte, @JvmField val context: ResolutionContext, @JvmField val owner: Any?, @JvmField val flag: Boolean) : Function0<Any?> {
    override fun invoke(): Any? = owner
}

// ---- kotlinx-datetime Instant parsing ----

class InstantFormatError(message: String, @JvmField val input: String) : IllegalArgumentException(message)

// ---- media3's MP4 sniffer ----

/** An extractor input peeked ahead (ExtractorInput). */
interface MediaInput {
    fun length(): Long
    fun peekPosition(): Long
    fun peek(target: ByteArray, offset: Int, length: Int, allowEndOfInput: Boolean): Boolean
    fun peekFully(target: ByteArray, offset: Int, length: Int)
    fun advancePeek(length: Int)
}

/** A growable big-endian byte reader (ParsableByteArray): hands on to media3's. */
class ParsableBytes(limit: Int) {
    private val real = androidx.media3.common.util.ParsableByteArray(limit)
    val data: ByteArray get() = real.data
    fun reset(limit: Int) = real.reset(limit)
    fun setLimit(limit: Int) = real.setLimit(limit)
    fun readUnsignedInt(): Long = real.readUnsignedInt()
    fun readInt(): Int = real.readInt()
    fun readUnsignedLongToLong(): Long = real.readUnsignedLongToLong()
    fun skipBytes(count: Int) = real.skipBytes(count)
    fun bytesLeft(): Int = real.bytesLeft()
}

/** Why a stream is not an accepted MP4 (SniffFailure and its kinds). */
interface SniffFailure
class AtomSizeTooSmall(@JvmField val size: Long, @JvmField val type: Int, @JvmField val minimum: Int) : SniffFailure
class UnsupportedBrand(@JvmField val majorBrand: Int, @JvmField val compatibleBrands: IntArray?) : SniffFailure
class SniffMismatch private constructor(@JvmField val fragmented: Boolean) : SniffFailure {
    companion object {
        @JvmField val fragmented = SniffMismatch(true)
        @JvmField val notFragmented = SniffMismatch(false)
    }
}
object NoDeclaredBrand : SniffFailure

// ---- ktor byte channels and coroutines ----

fun interface ByteBufferSink { fun write(length: Int, bytes: ByteArray) }
class PipeChannel(@JvmField val autoFlush: Boolean)
interface TaskContext
class EmptyTaskContext private constructor() : TaskContext { companion object { @JvmField val INSTANCE = EmptyTaskContext() } }
class WriterBlock(@JvmField val block: Callback2, @JvmField val channel: PipeChannel, @JvmField val continuation: Any?, @JvmField val kind: Byte)
class CloseOnCompletion(@JvmField val channel: PipeChannel, @JvmField val kind: Byte) : (Throwable?) -> Unit {
    override fun invoke(cause: Throwable?) {}
}
class WriterTask(@JvmField val channel: PipeChannel, @JvmField val job: kotlinx.coroutines.Job, @JvmField val kind: Byte)
object ContinuationFactory {
    @JvmStatic fun createIntercepted(block: Any?): kotlin.coroutines.Continuation<Any?> = throw UnsupportedOperationException("no suspend block here")
}
object ComposeAndIoUtils {
    @JvmStatic suspend fun flush(channel: ByteSink) = channel.flushAndClose()
    @JvmStatic fun roundToInt(value: Double): Int = Math.round(value).toInt()
    @JvmField val rulesButtonContent = VideoButtons.rules
    @JvmField val appealButtonContent = VideoButtons.appeal
    @JvmField val appealSentContent = VideoButtons.appealSent
}
object CloseUtils {
    @JvmStatic fun close(closeable: AutoCloseable) = closeable.close()
}
object CloseErrors {
    @JvmStatic fun unsupportedType(): Nothing = throw IllegalArgumentException("not closeable")
}

/** A stream whose buffer can be read without a copy. */
class ExposedByteStream(size: Int) : java.io.ByteArrayOutputStream(size) {
    fun buffer(): ByteArray = buf
}
object ArrayCopyUtils {
    @JvmStatic fun copyRange(destinationOffset: Int, startIndex: Int, endIndex: Int, source: ByteArray, destination: ByteArray) =
        System.arraycopy(source, startIndex, destination, destinationOffset, endIndex - startIndex)
}

// ---- supabase-kt's auth plugin ----

interface BackendClient
abstract class BackendClientImpl : BackendClient { abstract val pluginManager: PluginManager }
interface PluginManager { val installedPlugins: Map<*, *> }
interface AuthPlugin {
    fun currentAccessToken(): String?
    fun currentSessionOrNull(): io.github.jan.supabase.auth.user.UserSession?
}
object AuthPluginCompanion { @JvmField val KEY = "auth" }
abstract class AuthPluginImpl : AuthPlugin {
    abstract val config: AuthConfigFlags
    abstract val refreshJob: RefreshJob?
    abstract val logger: PluginLogger
    abstract val refreshInfo: Any?
    abstract suspend fun refreshSession()
}
interface RefreshJob { fun isActive(): Boolean }
class AuthConfigFlags(@JvmField val refreshOnExpired: Boolean)
class PluginLogger(@JvmField val sink: Any?, @JvmField val tag: Any?)
interface LogSink {
    fun isLoggable(level: LogLevel): Boolean
    fun log(level: LogLevel, tag: String, error: Throwable?, message: String)
}
class AuthTokenException(message: String, @JvmField val code: Int) : Exception(message)
object ClockSource { @JvmField val system = kotlinx.datetime.Clock.System }
class OsInfo(@JvmField val name: String) {
    override fun toString() = name
    companion object { @JvmField val current: LazyData = object : LazyData { override fun getValue() = OsInfo(System.getProperty("os.name")) } }
}
object Redactor {
    @JvmStatic fun redact(value: String): String = if (value.length <= 6) "***" else value.take(3) + "***"
}

/** The session's obfuscated fields: a access token, b refresh token, c provider refresh token, d provider token, i expiry. */
val io.github.jan.supabase.auth.user.UserSession.a get() = accessToken
val io.github.jan.supabase.auth.user.UserSession.b get() = refreshToken
val io.github.jan.supabase.auth.user.UserSession.c get() = providerRefreshToken
val io.github.jan.supabase.auth.user.UserSession.d get() = providerToken
val io.github.jan.supabase.auth.user.UserSession.i get() = expiresAt
fun kotlinx.datetime.Instant.a(other: kotlinx.datetime.Instant) = compareTo(other)

/** UserSession.copy with its default mask, the session's string form with the tokens redacted. */
fun io.github.jan.supabase.auth.user.UserSession.Companion.a(
    session: io.github.jan.supabase.auth.user.UserSession, access: String, refresh: String, providerRefresh: String?, provider: String?, type: String?, mask: Int,
) = session.copy(accessToken = access, refreshToken = refresh, providerRefreshToken = providerRefresh, providerToken = provider)

// ---- coil's bitmap sizing ----

interface TargetSize
interface ScaleMode
object DrawableSizes {
    @JvmStatic fun width(drawable: Drawable) = (drawable as? android.graphics.drawable.BitmapDrawable)?.bitmap?.width ?: drawable.intrinsicWidth
    @JvmStatic fun height(drawable: Drawable) = (drawable as? android.graphics.drawable.BitmapDrawable)?.bitmap?.height ?: drawable.intrinsicHeight
}

// ---- window options of a dialog ----

enum class InsetMode { STANDARD }
enum class ImeMode { STANDARD }
enum class KeyboardMode { STANDARD }
class DisplayOptions(
    @JvmField val enabled: Boolean, @JvmField val dismissOnBack: Boolean, @JvmField val dismissOnOutside: Boolean,
    @JvmField val insetMode: InsetMode, @JvmField val imeMode: ImeMode, @JvmField val keyboardMode: KeyboardMode,
)

// ---- Play services' client builder ----

interface ConnectedCallback
interface FailedCallback
interface ConnectionListener

// ---- Compose ui's layout node and the toggle state ----

/** The layout node: its constructor (ComposeUiNode.Constructor) and its owner. */
abstract class UiNode {
    abstract val owner: NodeOwner?
    companion object { @JvmField val FACTORY = bj3.i0 }
}
