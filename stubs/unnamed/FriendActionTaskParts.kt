package unnamed

import android.content.ComponentCallbacks2
import android.content.Context
import android.net.Uri
import java.io.File
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

// Library roles FriendActionTask's cases 1, 2 and 4 read (stand-ins: no app path reaches them).
// Cases 1-2 are an image loader's engine (coil 3's EngineInterceptor; coil 2.7 is what Maven serves and
// keeps these internal, under other shapes): holders of what the cases read. Case 4 is media3-transformer's
// export, which Maven does not serve: the media item and edit builders hold their fields, and the exporter
// is handed in by the caller (ExporterFactory), so nothing here transcodes.

// ---- cases 1-2: the image engine ----
interface FetchSource
interface ComponentSet
interface ImageOptions
interface LoadListener
class MemoryPolicy(@JvmField val writeEnabled: Boolean)
class ImageLoadRequest(@JvmField val memoryPolicy: MemoryPolicy)
interface ImageData { fun isCacheable(): Boolean; fun sizeBytes(): Long }
class EngineResult(@JvmField val image: ImageData, @JvmField val isSampled: Boolean, @JvmField val dataSource: Any?, @JvmField val diskCacheKey: String?)
interface MemoryTrimCallbacks : ComponentCallbacks2
/** The loader's system callbacks: registered once while the loader lives, shut down after. */
abstract class SystemCallbacksHolder(@JvmField val loaderRef: Any?, @JvmField val callbacks: Any?) {
    @JvmField var context: Context? = null
    abstract fun shutdown()
}
class LoaderSettings(@JvmField val context: Context)
class StrongCache(private val entries: MutableMap<Any?, Any?> = HashMap()) {
    fun put(key: Any?, image: ImageData, extras: Map<String, Any>, size: Long) { entries[key] = Triple(image, extras, size) }
}
class MemoryStore(@JvmField val strongCache: StrongCache = StrongCache()) { @JvmField val lock = Any() }
abstract class LoaderCore(@JvmField val settings: LoaderSettings) { abstract fun memoryCache(): MemoryStore? }
class CacheService(@JvmField val loader: Any?)
abstract class ImageEngine(@JvmField val callbacks: SystemCallbacksHolder, @JvmField val cacheService: CacheService) {
    abstract suspend fun execute(fetch: FetchSource, components: ComponentSet, request: ImageLoadRequest, mapped: Any?, options: ImageOptions, listener: LoadListener): Any?
    abstract suspend fun load(request: ImageLoadRequest, mapped: Any?, options: ImageOptions, listener: LoadListener): EngineResult
}
class PlaceholderInfo(@JvmField val cached: Boolean)
class ImageSuccess(@JvmField val image: ImageData, @JvmField val request: ImageLoadRequest, @JvmField val dataSource: Any?, @JvmField val memoryCacheKey: CacheKey?,
    @JvmField val diskCacheKey: String?, @JvmField val isSampled: Boolean, @JvmField val isPlaceholderCached: Boolean)
object MapUtil {
    @JvmStatic fun copyOf(map: Map<String, Any>): Map<String, Any> = java.util.Collections.unmodifiableMap(LinkedHashMap(map))
}

// ---- case 4: the video export ----
class ExportSize(@JvmField val width: Int, @JvmField val height: Int)
class ClipBuilder
class ClipRange(@JvmField val clip: ClipBuilder)
class LiveBuilder
class LiveSettings(@JvmField val live: LiveBuilder)
object RequestInfo { @JvmField val EMPTY = Any() }
object ItemMetadata { @JvmField val EMPTY = Any() }
class SourceInfo(@JvmField val uri: Uri, val mimeType: String?, val drm: Any?, val streamKeys: List<*>, val subtitles: List<*>, @JvmField val durationMs: Long)
class VideoItem(@JvmField val id: String, @JvmField val clipping: ClipRange, @JvmField val source: SourceInfo?, @JvmField val live: LiveSettings, @JvmField val metadata: Any, @JvmField val request: Any)
object TimeConv { @JvmStatic fun msToUs(ms: Long): Long = if (ms == Long.MIN_VALUE + 1) ms else ms * 1000 }
object ProcessorList { @JvmField val EMPTY: List<Any?> = emptyList() }
class FrameSizer(@JvmField val width: Int, @JvmField val height: Int) {
    companion object { @JvmStatic fun create(width: Int, height: Int) = FrameSizer(width, height) }
}
class EffectSet(@JvmField val audioProcessors: List<Any?>, @JvmField val videoEffects: List<Any?>) {
    companion object { @JvmField val NONE = EffectSet(emptyList(), emptyList()) }
}
class EditBuilder {
    @JvmField var item: VideoItem? = null
    @JvmField var durationUs: Long = 0
    @JvmField var frameRate: Int = 0
    @JvmField var effects: EffectSet = EffectSet.NONE
    @JvmField var service: Any? = null
    @JvmField var extras: Any? = null
}
class EditedItem(@JvmField val builder: EditBuilder)

/** The builder's service slot: a media3 default the tree doesn't identify (not read here). */
val SupabaseAppRepository.Companion.DEFAULT: Any? get() = null

/** The export's progress in percent (media3's ProgressHolder). */
class ProgressSlot { @JvmField var progress: Int = 0 }
interface Exporter {
    fun start(item: EditedItem, path: String)
    fun cancel()
    /** Fills [slot] and says whether it holds a value. */
    fun getProgress(slot: ProgressSlot): Boolean
}
fun interface ExporterFactory { fun create(size: ExportSize, listener: ExportListener): Exporter }
/** Resumes the export's caller with the output file, or its failure. */
class ExportListener(@JvmField val size: ExportSize, @JvmField val output: File, private val continuation: Continuation<Any?>) {
    fun onCompleted() = continuation.resume(output)
    fun onError(error: Throwable) = continuation.resumeWithException(error)
}
/** Cancels the export and drops its half-written file. */
class ExportCancelHandler(private val exporter: Exporter, private val output: File, val kind: Int) : (Throwable?) -> Unit {
    override fun invoke(cause: Throwable?) { exporter.cancel(); output.delete() }
}
/** Hands the export's progress to [onProgress] every half second once the exporter exists. */
class ProgressPoller(private val holder: ObjectHolder<Exporter>, private val slot: ProgressSlot, private val onProgress: Function1<*, *>,
    completion: Any?, val kind: Int) : suspend (CoroutineScope) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override suspend fun invoke(scope: CoroutineScope) {
        while (true) {
            if (holder.value?.getProgress(slot) == true) (onProgress as (Int) -> Any?)(slot.progress)
            delay(500)
        }
    }
}

// ---- LineDrawer's library roles ----
/** Compose's Fill as a draw style LineDrawer hands yo1's draw calls. */
class DrawStyle(@JvmField val style: androidx.compose.ui.graphics.drawscope.DrawStyle) {
    companion object { @JvmField val FILL = DrawStyle(androidx.compose.ui.graphics.drawscope.Fill) }
}
/** A paint that follows the dark setting (kind 0: a fill and a stroke). */
interface DarkPaint { fun setDark(dark: Boolean) }
class PaintPair(@JvmField val fill: DarkPaint, @JvmField val stroke: DarkPaint)
/** What kind 0 builds around the paints for [scope]. */
class Painter(@JvmField val scope: xp3, @JvmField val paints: PaintPair)
/** Takes a float (kind 2: 1 in dark mode, else the provider's value). */
fun interface ValueSink { fun update(value: Float) }
