/*
 * Collects unrelated helpers behind one class: JVM descriptor parsing and printing, image decoding
 * and JPEG compression for upload, reading and writing a preferences proto, a nearby-posts query
 * against Supabase, a pipeline phase installer and reflective lookups for window bounds and
 * parameter names. The image path runs compressForUpload into encodeJpeg, which sizes its output
 * through scaledSize. readPreferences and writePreferences convert between MutablePreferenceStore
 * and PreferenceMapMessage, one in each direction. fetchNearbyPosts shares the companion flag
 * remoteEnabled across all instances: once the member-highlight query is classified as
 * unavailable, every later call goes straight to the plain RPC.
 */
package unnamed

import android.app.Activity
import android.content.ContentResolver
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.ImageDecoder
import android.graphics.Rect
import android.net.Uri
import android.os.Build
import android.util.Log
import com.evmevia.app.core.model.Post
import com.evmevia.app.core.model.Profile
import io.github.jan.supabase.postgrest.postgrest
import io.github.jan.supabase.postgrest.query.Columns
import unnamed.FilterOperator
import java.io.ByteArrayOutputStream
import java.io.FileInputStream
import java.lang.reflect.Member
import java.lang.reflect.Method
import java.util.concurrent.CancellationException
import java.util.concurrent.Executor
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put

class NearbyPostsHelper : ComponentProvider, WindowBoundsHelper, DeclarationFilter, DrawParams, DensityProvider, FlagProvider, EquivalencePolicy, SharedInstance, TypeDeserializer, StateClearer, ClientPluginInstaller {

    companion object {
        /** Lazily resolved reflection methods for reading parameter names. */
        @JvmField var parameterNamesCache: ValuePair? = null

        /** Whether the nearby_posts RPC may still be asked for the member highlight column. */
        @JvmField @Volatile var remoteEnabled = true

        // Shared instances.
        @JvmField val ALPHA = NearbyPostsHelper()
        @JvmField val BETA = NearbyPostsHelper()
        @JvmField val GAMMA = NearbyPostsHelper()
        @JvmField val DELTA = NearbyPostsHelper()
        @JvmField val EPSILON = NearbyPostsHelper()
        @JvmField val ZETA = NearbyPostsHelper()
        @JvmField val ETA = NearbyPostsHelper()
        @JvmField val THETA = NearbyPostsHelper()
        @JvmField val IOTA = NearbyPostsHelper()
        @JvmField val KAPPA = NearbyPostsHelper()
        @JvmField val LAMBDA = NearbyPostsHelper()
        @JvmField val DEFAULT_LAYOUT_DIRECTION = LayoutDirectionMode.Ltr
        @JvmField val DEFAULT_DENSITY = ScreenDensityValue(1.0f, 1.0f)
        @JvmField val MU = NearbyPostsHelper()
        @JvmField val NU = NearbyPostsHelper()
        @JvmField val XI = NearbyPostsHelper()
        @JvmField val OMICRON = NearbyPostsHelper()
        @JvmField val PI = NearbyPostsHelper()
        @JvmField val RHO = NearbyPostsHelper()
        @JvmField val SIGMA = NearbyPostsHelper()
        @JvmField val TAU = NearbyPostsHelper()
        @JvmField val UPSILON = NearbyPostsHelper()
        @JvmField val PHI = NearbyPostsHelper()
        @JvmField val CHI = NearbyPostsHelper()
        @JvmField val PSI = NearbyPostsHelper()
        @JvmField val OMEGA = NearbyPostsHelper()
        @JvmField val PACKAGE_VIEW_CAPABILITY = NamedKey("PackageViewDescriptorFactory", 20.toByte())
        @JvmField val DIGAMMA = NearbyPostsHelper()

        /** Parses a JVM type descriptor such as `I`, `[J` or `Ljava/lang/String;`. */
        @JvmStatic
        fun parseJvmType(descriptor: String): JvmDescriptorType {
            // An empty descriptor makes descriptor[0] throw StringIndexOutOfBoundsException.
            val first = descriptor[0]
            // Primitive types are matched by the first character of each PrimitiveJvmType
            // descriptor, before 'V' and '[' are checked.
            val primitive = PrimitiveJvmType.values().firstOrNull { it.descriptor[0] == first }
            if (primitive != null) {
                return JvmPrimitiveDescriptor(primitive)
            }
            // 'V' becomes a primitive descriptor with a null type, which jvmTypeToString prints
            // back as "V". '[' recurses on the rest, so "[[J" yields an array of an array of the J
            // type.
            return when (first) {
                'V' -> JvmPrimitiveDescriptor(null)
                '[' -> JvmArrayDescriptor(parseJvmType(descriptor.substring(1)))
                else -> {
                    if (first == 'L') {
                        descriptor.endsWith(';')
                    }
                    // Every other first character is treated as an object type: the first and last
                    // characters are stripped, so "Ljava/lang/String;" gives the internal name
                    // "java/lang/String".
                    JvmObjectDescriptor(descriptor.substring(1, descriptor.length - 1))
                }
            }
        }

        /** Decodes the image behind [uri], or returns null when it cannot be read. */
        @JvmStatic
        fun decodeBitmap(resolver: ContentResolver, uri: Uri): Bitmap? =
            runCatching {
                // On API 28 and up, ImageDecoder is used with the software allocator, so the
                // resulting bitmap's pixels can be drawn onto the software Canvas in encodeJpeg.
                if (Build.VERSION.SDK_INT >= 28) {
                    ImageDecoder.decodeBitmap(ImageDecoder.createSource(resolver, uri)) { decoder, _, _ ->
                        decoder.allocator = ImageDecoder.ALLOCATOR_SOFTWARE
                    }
                } else {
                    // A null stream yields null, and runCatching turns any decoding exception into
                    // a null result as well.
                    resolver.openInputStream(uri)?.use { BitmapFactory.decodeStream(it) }
                }
            }.getOrNull()

        /**
         * Negative amounts are clamped to zero, so -5 is stored as 0 while 7 stays 7.
         */
        @JvmStatic
        fun createClamped(name: String, source: ValueSource, scope: ValueScope, amount: Long): LabeledValue =
            LabeledValue(name, source, scope, if (amount < 0L) 0L else amount)

        /** Encodes a full-size JPEG (re-encoded smaller when above 5 MiB) and a best-effort thumbnail. */
        @JvmStatic
        fun compressForUpload(bitmap: Bitmap): CompressedImage {
            // The retry at 960 px and quality 70 re-encodes from the original bitmap, not from the
            // first JPEG, and its size is not checked again.
            var full = encodeJpeg(bitmap, 1280, 75)
            if (full.size > 5242880) {
                full = encodeJpeg(bitmap, 960, 70)
            }
            // Any failure while encoding the 400 px thumbnail leaves it null, and the full image
            // is still returned.
            val thumbnail = runCatching { encodeJpeg(bitmap, 400, 70) }.getOrNull()
            return CompressedImage(full, thumbnail)
        }

        @JvmStatic
        fun encodeJpeg(bitmap: Bitmap, maxDimension: Int, quality: Int): ByteArray {
            val (width, height) = scaledSize(bitmap.width, bitmap.height, maxDimension)
            var source = bitmap
            // A scaled copy is made only when the size changes, so a 1000x800 bitmap with a 1280
            // limit is drawn as is.
            if (width != bitmap.width || height != bitmap.height) {
                source = Bitmap.createScaledBitmap(bitmap, width, height, true)
            }
            // Drawing onto a fresh ARGB_8888 bitmap gives the white fill a layer to sit under the
            // source pixels before JPEG compression.
            val output = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
            val canvas = Canvas(output)
            // White background, so transparent areas do not turn black in the JPEG.
            canvas.drawColor(-1)
            canvas.drawBitmap(source, 0.0f, 0.0f, null)
            val stream = ByteArrayOutputStream()
            output.compress(Bitmap.CompressFormat.JPEG, quality, stream)
            return stream.toByteArray()
        }

        @JvmStatic
        fun buildNearbyParams(helper: NearbyPostsHelper, location: GeoPoint, radius: Int, category: String?): JsonObject =
            buildJsonObject {
                // These keys are the RPC's parameter names. A null category is sent as an explicit
                // JSON null rather than being left out, and the result count is fixed at 500.
                put("lat", location.latitude)
                put("lng", location.longitude)
                put("radius_meters", radius)
                if (category == null) {
                    put("category_filter", JsonNull)
                } else put("category_filter", category)
                put("limit_count", 500)
            }

        @JvmStatic
        fun readPreferences(input: FileInputStream): MutablePreferenceStore {
            // Proto parse errors are rethrown as DataCorruptionException with the original cause
            // attached.
            val proto = try {
                PreferenceMapMessage.parseFrom(input)
            } catch (e: InvalidProtoDataException) {
                throw DataCorruptionException("Unable to parse preferences proto.", e)
            }
            val preferences = MutablePreferenceStore(false)
            preferences.checkNotFrozen()
            for ((name, value) in proto.preferencesMap) {
                // A null value case or VALUE_NOT_SET throws, so a single bad entry aborts the
                // whole read.
                when (value.valueCase) {
                    null -> throw DataCorruptionException("Value case is null.", null)
                    PreferenceValueCase.BOOLEAN -> preferences.putValue(PreferenceKey(name), value.boolean)
                    PreferenceValueCase.FLOAT -> preferences.putValue(PreferenceKey(name), value.float)
                    PreferenceValueCase.DOUBLE -> preferences.putValue(PreferenceKey(name), value.double)
                    PreferenceValueCase.INTEGER -> preferences.putValue(PreferenceKey(name), value.integer)
                    PreferenceValueCase.LONG -> preferences.putValue(PreferenceKey(name), value.long)
                    PreferenceValueCase.STRING -> preferences.putValue(PreferenceKey(name), value.string)
                    PreferenceValueCase.STRING_SET ->
                        preferences.putValue(PreferenceKey(name), value.stringSet.stringsList.toSet())
                    PreferenceValueCase.BYTES -> {
                        val key = PreferenceKey(name)
                        val bytes = value.bytes
                        val size = bytes.size()
                        val array: ByteArray
                        // Empty byte values share ProtoInternal.EMPTY_BYTE_ARRAY; non-empty ones
                        // are copied into a new array of exactly the value's size.
                        if (size == 0) {
                            array = ProtoInternal.EMPTY_BYTE_ARRAY
                        } else {
                            array = ByteArray(size)
                            bytes.copyInto(size, array)
                        }
                        preferences.putValue(key, array)
                    }
                    PreferenceValueCase.VALUE_NOT_SET -> throw DataCorruptionException("Value not set.", null)
                }
            }
            // The entries are copied into a LinkedHashMap, which keeps the order they were put in,
            // and passed to a new store with true, whereas the working store was created with
            // false.
            return MutablePreferenceStore(LinkedHashMap(preferences.asMap()), true)
        }

        /** Width and height scaled down so the longer side is at most [maxDimension]. */
        @JvmStatic
        fun scaledSize(width: Int, height: Int, maxDimension: Int): Pair<Int, Int> {
            // The scale is capped at 1.0, so images are never enlarged. For example, 4000x3000
            // with a limit of 1280 gives a scale of 0.32 and a size of 1280x960. Math.max(height,
            // 1) keeps the divisor non-zero, so 0x0 comes out as 1x1.
            val scale = Math.min(1.0, maxDimension.toDouble() / Math.max(width, Math.max(height, 1)))
            // Each side is at least 1, so 10000x1 with a limit of 400 becomes 400x1 instead of
            // 400x0.
            val scaledWidth = Math.max(1, Math.round(width * scale).toInt())
            val scaledHeight = Math.max(1, Math.round(height * scale).toInt())
            return Pair(scaledWidth, scaledHeight)
        }

        /** [scaledSize] as the Java callers take it (ImageDownscaleListener). */
        @JvmStatic
        fun scaleDimensions(width: Int, height: Int, maxDimension: Int): Couple<Int, Int> =
            scaledSize(width, height, maxDimension).let { Couple(it.first, it.second) }

        /**
         * jvmTypeToString is the inverse of parseJvmType, so "[Ljava/lang/String;" parses and
         * prints back unchanged.
         */
        @JvmStatic
        fun jvmTypeToString(type: JvmDescriptorType): String =
            when (type) {
                is JvmArrayDescriptor -> "[" + jvmTypeToString(type.elementType)
                is JvmPrimitiveDescriptor -> type.primitiveType?.descriptor ?: "V"
                is JvmObjectDescriptor -> "L" + type.internalName + ';'
            }

        @JvmStatic
        fun writePreferences(preferences: Any, output: ByteSink) {
            // Passing anything other than a MutablePreferenceStore throws ClassCastException.
            val entries = (preferences as MutablePreferenceStore).asMap()
            val mapBuilder = PreferenceMapMessage.newBuilder()
            for ((key, value) in entries) {
                val name = key.name
                // Each supported type gets its own PreferenceValue, and copyOnWrite is called
                // before every write to a builder's instance, for the nested StringSetMessage and
                // the map builder too. An unsupported type makes error throw IllegalStateException
                // naming its class.
                val protoValue = when (value) {
                    is Boolean -> {
                        val builder = PreferenceValue.newBuilder()
                        builder.copyOnWrite()
                        (builder.instance as PreferenceValue).setBoolean(value)
                        builder.build() as PreferenceValue
                    }
                    is Float -> {
                        val builder = PreferenceValue.newBuilder()
                        builder.copyOnWrite()
                        (builder.instance as PreferenceValue).setFloat(value)
                        builder.build() as PreferenceValue
                    }
                    is Double -> {
                        val builder = PreferenceValue.newBuilder()
                        builder.copyOnWrite()
                        (builder.instance as PreferenceValue).setDouble(value)
                        builder.build() as PreferenceValue
                    }
                    is Int -> {
                        val builder = PreferenceValue.newBuilder()
                        builder.copyOnWrite()
                        (builder.instance as PreferenceValue).setInteger(value)
                        builder.build() as PreferenceValue
                    }
                    is Long -> {
                        val builder = PreferenceValue.newBuilder()
                        builder.copyOnWrite()
                        (builder.instance as PreferenceValue).setLong(value)
                        builder.build() as PreferenceValue
                    }
                    is String -> {
                        val builder = PreferenceValue.newBuilder()
                        builder.copyOnWrite()
                        (builder.instance as PreferenceValue).setString(value)
                        builder.build() as PreferenceValue
                    }
                    is Set<*> -> {
                        // The set is cast to Iterable<String> without a check.
                        val builder = PreferenceValue.newBuilder()
                        val setBuilder = StringSetMessage.newBuilder()
                        @Suppress("UNCHECKED_CAST")
                        val strings = value as Iterable<String>
                        setBuilder.copyOnWrite()
                        (setBuilder.instance as StringSetMessage).addAllStrings(strings)
                        builder.copyOnWrite()
                        (builder.instance as PreferenceValue).setStringSet(setBuilder.build() as StringSetMessage)
                        builder.build() as PreferenceValue
                    }
                    is ByteArray -> {
                        val builder = PreferenceValue.newBuilder()
                        // The full range of the array is copied into a ByteSequence.
                        val bytes = ByteSequence.copyFrom(value, 0, value.size)
                        builder.copyOnWrite()
                        (builder.instance as PreferenceValue).setBytes(bytes)
                        builder.build() as PreferenceValue
                    }
                    else -> error("PreferencesSerializer does not support type: " + value.javaClass.name)
                }
                // A key name that is already present replaces the earlier value in the map.
                mapBuilder.copyOnWrite()
                (mapBuilder.instance as PreferenceMapMessage).mutablePreferencesMap().put(name, protoValue)
            }
            val message = mapBuilder.build() as PreferenceMapMessage
            val serializedSize = message.serializedSize(null)
            // Buffer at most 4 KiB at a time.
            val writer = BufferedProtoWriter(output, if (serializedSize > 4096) 4096 else serializedSize)
            message.writeTo(writer)
            // Bytes still held in the buffer after writeTo are flushed only when there are any.
            if (writer.position > 0) {
                writer.flushBuffer()
            }
        }

        /** The key SampleMapper kind 4 registers its pending action under. */
        @JvmField val sentinelR = Any()

        /** FallbackBuiltIns' declaration filter: kotlin-reflect's PlatformDependentDeclarationFilter.All. */
        @JvmField val sentinelT2 = SourceContainer { c, f -> kotlin.reflect.jvm.internal.impl.descriptors.deserialization.PlatformDependentDeclarationFilter.All.INSTANCE.isFunctionAvailable(c, f) }
    }

    /** Registers the ObservableContent phase right after the anchor phase and intercepts it. */
    override fun install(host: PipelineHost, plugin: PluginHandle) {
        // The plugin must be a ContentObserverPlugin, otherwise this cast throws.
        val observerPlugin = plugin as ContentObserverPlugin
        val observableContent = PipelineStage("ObservableContent", 0.toByte())
        val pipeline = host.pipeline
        val anchor = RequestPhases.ANCHOR
        val phases = pipeline.phases
        // The phase is inserted only once per pipeline. Calling install again still adds another
        // interceptor at the end.
        if (!pipeline.hasPhase(observableContent)) {
            var index = pipeline.findPhaseIndex(anchor)
            // The anchor phase must already be registered; otherwise install fails with a
            // PipelineException.
            if (index == -1) {
                throw PipelineException("Phase $anchor was not registered for this pipeline", 2.toByte())
            }
            // Skip past phases already inserted after the anchor.
            for (i in index + 1..phases.lastIndex) {
                // The scan stops at the first element that is not a PhaseEntry. index moves to the
                // last entry placed after the anchor: with the anchor at 2 and two such entries at
                // 3 and 4, the new phase goes in at 5.
                val entry = phases[i] as? PhaseEntry ?: break
                val relation = entry.relation as? AfterPhaseRelation
                if (relation != null && relation.anchorPhase == anchor) {
                    index = i
                }
            }
            phases.add(index + 1, PhaseEntry(observableContent, AfterPhaseRelation(anchor)))
        }
        pipeline.intercept(observableContent, ContentObserverInterceptor(observerPlugin, null, 0.toByte()))
    }

    override fun create(container: ComponentLookup): Any {
        // The Executor is looked up under the ExecutorQualifier key and wrapped. A value of any
        // other type makes the cast throw.
        val executor = container.get(QualifiedKey(ExecutorQualifier::class.java, Executor::class.java)) as Executor
        return ExecutorComponent(executor)
    }

    /**
     * Every instance reports the shared 1.0/1.0 density.
     */
    override val density: ScreenDensity
        get() = DEFAULT_DENSITY

    override fun currentWindowBounds(activity: Activity): Rect {
        val configuration = activity.resources.configuration

        return try {
            // 1. Find the hidden windowConfiguration field inside the Configuration class
            val windowConfigField = android.content.res.Configuration::class.java.getDeclaredField("windowConfiguration")
            windowConfigField.isAccessible = true
            // Reflective reads of the hidden windowConfiguration field are the primary path, and
            // the fallback below handles runtimes where it cannot be reached.
            val windowConfig = windowConfigField.get(configuration)

            // 2. Find the getBounds() method inside WindowConfiguration and call it
            val getBoundsMethod = windowConfig!!.javaClass.getDeclaredMethod("getBounds")
            val bounds = getBoundsMethod.invoke(windowConfig) as Rect

            // A new Rect is returned, so changes made by the caller do not reach the object that
            // getBounds returned.
            Rect(bounds)
        } catch (e: Exception) {
            // 3. Fall back to the older calculation if the reflective lookup fails
            if (e is NoSuchFieldException ||
                e is NoSuchMethodException ||
                e is IllegalAccessException ||
                e is java.lang.reflect.InvocationTargetException) {
                Log.w(WindowBoundsHelper.TAG, e)
                WindowBoundsFallback.DEFAULT.currentWindowBounds(activity)
            } else {
                throw e
            }
        }
    }

    override fun displayDensity(context: Context): Float = context.resources.displayMetrics.density

    /** Unspecified size: both packed float dimensions are NaN. */
    override val size: Long
        get() = 9205357640488583168L

    /**
     * Resetting delegates entirely to state.clear().
     */
    override fun reset(state: ClearableState) {
        state.clear()
    }

    override val layoutDirection: LayoutDirectionMode
        get() = DEFAULT_LAYOUT_DIRECTION

    /**
     * Every member of every owner is accepted.
     */
    override fun isAllowed(owner: DeclarationOwner, member: MemberDeclaration): Boolean = true

    override fun optionalFlag(): Boolean? = null

    /**
     * Any call to createType throws IllegalArgumentException.
     */
    override fun createType(proto: TypeMessage, id: String, first: BaseTypeRef, second: BaseTypeRef): TypeRef =
        throw IllegalArgumentException("This method should not be used.")

    suspend fun fetchNearbyPosts(location: GeoPoint, radius: Int, category: String?): List<Post> {
        // When no client is configured, the result is an empty list rather than an error.
        val client = SupabaseClientProvider.clientOrNull()
            ?: return emptyList()

        var posts: List<Post>? = null
        // While remoteEnabled is true, the query also asks for member_highlight. A failure
        // classified as RpcUnavailableError turns the flag off for every instance, and this call
        // then falls through to the plain RPC.
        if (remoteEnabled) {
            posts = try {
                client.postgrest.rpc("nearby_posts", buildNearbyParams(this, location, radius, category)) {
                    // Also select the member highlight alongside the post columns
                    select(Columns.raw("*,member_highlight"))
                }.decodeList<Post>()
            } catch (e: Throwable) {
                // Cancellation is rethrown, so a cancelled coroutine is not treated as an
                // unavailable RPC.
                if (e is CancellationException) {
                    throw e
                }
                // Any other failure propagates to the caller, and the flag stays set.
                if (ErrorMapper.classify(e) != RpcUnavailableError) {
                    throw e
                }
                remoteEnabled = false
                null
            }
        }
        // posts is null when the flag was already off or the highlight query fell back, and in
        // that case the plain RPC is used.
        val resolvedPosts = posts
            ?: client.postgrest.rpc("nearby_posts", buildNearbyParams(this, location, radius, category))
                .decodeList<Post>()

        // Author ids are deduplicated and then fetched 100 per request, so 250 authors need three
        // queries of 100, 100 and 50. Each chunk is written as "(a,b,c)" for the IN filter.
        val authorIds = resolvedPosts.map { it.authorId }.toSet().toList()
        val profiles = HashMap<Any?, Profile>()
        for (chunk in authorIds.chunked(100)) {
            val result = client.postgrest.from("profiles").select(Columns.raw("id,username,avatar_url,bio,cover_url")) {
                filter {
                    filter("id", FilterOperator.IN, chunk.joinToString(",", "(", ")"))
                }
            }
            for (profile in result.decodeList<Profile>()) {
                // A later profile with the same id overwrites the earlier one.
                profiles[profile.id] = profile
            }
        }

        // Only posts with isVisible == false are dropped; null counts as visible. An author is
        // filled in only when it is missing, and it stays null if no profile matched.
        return resolvedPosts
            .filter { it.isVisible != false }
            .map { post ->
                if (post.author == null) post.copy(author = profiles[post.authorId]) else post
            }
    }

    /**
     * Values are never considered equivalent, not even the same object compared with itself.
     */
    override fun areEquivalent(first: Any?, second: Any?): Boolean = false

    /** Reads parameter names through `java.lang.reflect.Parameter` when the runtime has it. */
    fun loadParameterNames(member: Member): ArrayList<String>? {
        // Double-checked locking on this instance: the cache is built once from the first member's
        // class. If getParameters is absent, a pair of nulls is cached, so the lookup is not
        // repeated.
        val cache = parameterNamesCache ?: synchronized(this) {
            var created = parameterNamesCache
            if (created == null) {
                val memberClass = member.javaClass
                val getParameters = try {
                    memberClass.getMethod("getParameters")
                } catch (e: NoSuchMethodException) {
                    null
                }
                created = if (getParameters == null) {
                    ValuePair(null, null, 28.toByte())
                } else {
                    val parameterClass = ClassLoaders.safeClassLoader(memberClass).loadClass("java.lang.reflect.Parameter")
                    ValuePair(getParameters, parameterClass.getMethod("getName"), 28.toByte())
                }
                parameterNamesCache = created
            }
            created
        }
        // When either method is missing, the result is null instead of an empty list.
        val getParameters = cache.first as Method? ?: return null
        val getName = cache.second as Method? ?: return null
        // Names are returned in the order getParameters yields them.
        val parameters = getParameters.invoke(member) as Array<*>
        val names = ArrayList<String>(parameters.size)
        for (parameter in parameters) {
            names.add(getName.invoke(parameter) as String)
        }
        return names
    }

    suspend fun callRpc(function: String, parameters: JsonObject) {
        // When no client is configured, the call throws IllegalStateException("not_configured").
        // The RPC's result is not returned.
        val client = SupabaseClientProvider.clientOrNull()
            ?: error("not_configured")
        client.postgrest.rpc(function, parameters) ?: error("not_configured")
    }
}
