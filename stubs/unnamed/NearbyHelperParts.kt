package unnamed

import android.app.Activity
import android.content.Context
import android.graphics.Rect

// Roles and pieces of the libraries R8 merged into NearbyPostsHelper (ktor client plugins and
// pipelines, Firebase components, window metrics, kotlin-reflect declarations and JVM type
// descriptors), named as NearbyPostsHelper uses them.

/** Stands in for ktor's PipelinePhase (a named phase). */
class PipelineStage(@JvmField val name: String, @JvmField val kind: Byte) {
    override fun toString() = "Phase('$name')"
}

/** Stands in for ktor's PipelinePhaseRelation.After. */
class AfterPhaseRelation(@JvmField val anchorPhase: PipelineStage)

/** Stands in for ktor's PhaseContent (a phase and its relation). */
class PhaseEntry(@JvmField val phase: PipelineStage, @JvmField val relation: Any?)

/** Stands in for ktor's InvalidPhaseException. */
class PipelineException(message: String, kind: Byte) : IllegalStateException(message)

/** Stands in for ktor's Pipeline: its phases (stages or entries) and interceptors. */
class RequestPipeline {
    @JvmField val phases = mutableListOf<Any>()
    private val interceptors = LinkedHashMap<PipelineStage, MutableList<Any>>()

    private fun stageOf(entry: Any) = if (entry is PhaseEntry) entry.phase else entry

    fun hasPhase(stage: PipelineStage) = phases.any { stageOf(it) == stage }

    fun findPhaseIndex(stage: PipelineStage) = phases.indexOfFirst { stageOf(it) == stage }

    fun intercept(stage: PipelineStage, interceptor: Any) {
        interceptors.getOrPut(stage) { mutableListOf() }.add(interceptor)
    }

    /** intercept under its shrunk name. */
    fun f(stage: PipelineStage, interceptor: Any) = intercept(stage, interceptor)

    /** The default request hook and the path mapper that MultiCaseLambda cases 5 and 6 run (guess: ktor's defaults). */
    @JvmField val config = RequestConfig()
    @JvmField var pathMapper: ValueConsumer = ValueConsumer { it }
}

/** Stands in for ktor's HttpClient as SupabaseAppRepository's plugin installs into it (t = its send pipeline). */
interface vo2 {
    val t: RequestPipeline
}

/** Stands in for ktor's HttpSendPipeline phases (i = State). */
object lq2 {
    @JvmField val i = PipelineStage("State", 0)
}

/** An interceptor over a plugin's suspend block (kind 5: the plugin's request hook). */
class ta(@JvmField val block: be2, completion: Any?, @JvmField val kind: Int)

/** Stands in for ktor's HttpClientPlugin install under its shrunk name (B0). */
interface n50 {
    fun B0(scope: vo2, callback: bp6)
}

/** Stands in for ktor's HttpClient as a plugin host (its receive pipeline). */
interface PipelineHost {
    val pipeline: RequestPipeline
}

/** Stands in for ktor's HttpResponseReceivePipeline.Phases (ANCHOR = After). */
object RequestPhases {
    @JvmField val ANCHOR = PipelineStage("After", 0)
}

/** Stands in for a ktor client plugin instance. */
interface PluginHandle

/** Stands in for ktor's observable-content plugin (ResponseObserver). */
interface ContentObserverPlugin : PluginHandle

/** Stands in for the interceptor that hands the response content to the observer. */
class ContentObserverInterceptor(@JvmField val plugin: ContentObserverPlugin, completion: Any?, @JvmField val kind: Byte)

/** Stands in for ktor's HttpClientPlugin.install. */
interface ClientPluginInstaller {
    fun install(host: PipelineHost, plugin: PluginHandle)
}

/** Stands in for Firebase's Qualified key (a qualifier annotation and a type). */
data class QualifiedKey(val qualifier: Class<*>, val type: Class<*>)

/** Stands in for Firebase's @Background executor qualifier. */
annotation class ExecutorQualifier

/** Stands in for Firebase's ComponentContainer. */
interface ComponentLookup {
    fun get(key: QualifiedKey): Any?
}

/** Stands in for Firebase's ComponentFactory. */
interface ComponentProvider {
    fun create(container: ComponentLookup): Any
}

/** A component that runs on a given executor. */
class ExecutorComponent(@JvmField val executor: java.util.concurrent.Executor)

/** Stands in for androidx.window's bounds calculator. */
interface WindowBoundsHelper {
    fun currentWindowBounds(activity: Activity): Rect

    companion object {
        const val TAG = "WindowMetrics"
    }
}

/** The fallback bounds: the display size of the activity's window. */
object WindowBoundsFallback {
    @JvmField val DEFAULT = object : WindowBoundsHelper {
        override fun currentWindowBounds(activity: Activity): Rect {
            val metrics = activity.resources.displayMetrics
            return Rect(0, 0, metrics.widthPixels, metrics.heightPixels)
        }
    }
}

/** Stands in for androidx.window's density source. */
interface DensityProvider {
    fun displayDensity(context: Context): Float
}

/** Stands in for androidx.compose.ui.unit.Density under the name the code gives it. */
interface ScreenDensity : Density

/** Stands in for Compose's DensityImpl. */
class ScreenDensityValue(override val density: Float, override val fontScale: Float) : ScreenDensity

typealias LayoutDirectionMode = androidx.compose.ui.unit.LayoutDirection

/** Stands in for Compose's DrawParams defaults (density, unspecified size, direction). */
interface DrawParams {
    val density: ScreenDensity
    val size: Long
    val layoutDirection: LayoutDirectionMode
}

/** Something that can be cleared. */
interface ClearableState {
    fun clear()
}

/** Stands in for a reset policy over clearable state. */
interface StateClearer {
    fun reset(state: ClearableState)
}

/** kotlin-reflect's declaration owner / member views. */
interface DeclarationOwner

interface MemberDeclaration

/** Stands in for kotlin-reflect's member filter (isAllowed). */
interface DeclarationFilter {
    fun isAllowed(owner: DeclarationOwner, member: MemberDeclaration): Boolean = true

    /** The filter on kotlin-reflect's own descriptors (PlatformDependentDeclarationFilter), as AppUtils names it. */
    fun isNotDeprecated(decl: ClassDecl, function: FunctionDecl): Boolean = true
}

/** An optional boolean setting. */
interface FlagProvider {
    fun optionalFlag(): Boolean?
}

/** kotlin-reflect's type proto and type views. */
interface TypeMessage

interface BaseTypeRef

interface TypeRef : TypeInfo {
    /** The type's constructor, as a KType's classifier (ConditionalWrapper asks its descriptor). */
    fun getConstructor() = TypeConstructorView((this as? kotlin.reflect.KType)?.classifier)
}

/** Stands in for kotlin-reflect's FlexibleTypeDeserializer. */
interface TypeDeserializer {
    fun createType(proto: TypeMessage, id: String, first: BaseTypeRef, second: BaseTypeRef): TypeRef
}

/** Stands in for Compose's SnapshotMutationPolicy (areEquivalent). */
interface EquivalencePolicy {
    fun areEquivalent(first: Any?, second: Any?): Boolean = areEqual(first, second)

    /** The same check under AppUtils' name; an implementer gives one of the two. */
    fun areEqual(o1: Any?, o2: Any?): Boolean = areEquivalent(o1, o2)
}

/** A role with no members. */
interface SharedInstance

/** Stands in for kotlin-reflect's capability key (a named key with a kind). */
class NamedKey(@JvmField val name: String, @JvmField val kind: Byte)

/** A labelled amount from a source within a scope. */
class LabeledValue(@JvmField val name: String, @JvmField val source: ValueSource, @JvmField val scope: ValueScope, @JvmField val amount: Long)

/** A scope a labelled value belongs to. */
interface ValueScope

/** A full-size JPEG and its thumbnail (null when it failed). */
class CompressedImage(@JvmField val full: ByteArray, @JvmField val thumbnail: ByteArray?)

/** kotlin-reflect's safe class loader of a class (its own, else the system one). */
object ClassLoaders {
    @JvmStatic fun safeClassLoader(type: Class<*>): ClassLoader = type.classLoader ?: ClassLoader.getSystemClassLoader()
}

/** Stands in for kotlin-reflect's JvmPrimitiveType (descriptor letter). */
enum class PrimitiveJvmType(val descriptor: String) {
    BOOLEAN("Z"), CHAR("C"), BYTE("B"), SHORT("S"), INT("I"), FLOAT("F"), LONG("J"), DOUBLE("D")
}

/** Stands in for kotlin-reflect's JvmType. */
sealed class JvmDescriptorType

class JvmPrimitiveDescriptor(@JvmField val primitiveType: PrimitiveJvmType?) : JvmDescriptorType()

class JvmArrayDescriptor(@JvmField val elementType: JvmDescriptorType) : JvmDescriptorType()

class JvmObjectDescriptor(@JvmField val internalName: String) : JvmDescriptorType()

typealias FilterOperator = io.github.jan.supabase.postgrest.query.filter.FilterOperator
