/*
 * Gathers many unrelated behaviours behind one class that implements a long list of interfaces.
 * The constructor's kind byte chooses a branch in install, sendPushTokens and toString, and the
 * companion keeps twenty shared instances for kinds 0 to 19. One group answers type-system
 * questions over reflected types by casting opaque handles to BaseReflectType, ReflectType or
 * CapturedType, and it throws through throwUnsupported where an operation has no meaning here;
 * captureArguments fills captured constructors' supertypes, which supertypesOf later returns.
 * Container and DecorationBox draw parts of a filled text field, and filledFieldColors builds and
 * caches its FieldColors per scheme. The remaining code calls database RPCs and table queries
 * through the client that getSessionClient or getPrimaryClient looks up, where each reading call
 * swallows connection and timeout failures but rethrows cancellation; it also computes window
 * metrics, picks the tile manifest source and places arrangement items.
 */
package unnamed

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.ContextWrapper
import android.graphics.Point
import android.graphics.Rect
import android.inputmethodservice.InputMethodService
import android.os.Build
import android.view.WindowManager
import com.evmevia.app.feature.interests.InterestDecision
import com.evmevia.app.feature.interests.InterestTag
import com.evmevia.app.feature.interests.MyInterests
import com.evmevia.app.feature.privacy.PostViewerHide
import com.evmevia.app.feature.privacy.SupabasePostPrivacyRepository.SaRow
import com.evmevia.app.feature.privacy.SupabasePostPrivacyRepository.SomRow
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.InputStreamReader
import java.lang.reflect.Modifier
import java.util.concurrent.CancellationException
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject

class MultiKindPolicy(
    @JvmField val kind: Byte
) : InferenceTypeContext, ByteSlicer, ClientPlugin, WordBoundarySource, MutationPolicy, TypeMarkerContext,
    WindowMetricsSource, DecaySpec, ReflectErrorReporter, HorizontalArrangement, VerticalArrangement, SlotProvider,
    TypeVariableSource, ContextKey {

    /**
     * A captured type constructor counts as not denotable; every other constructor, including
     * NothingCtor and type parameters, counts as denotable.
     */
    override fun isDenotable(ctor: TypeCtorRef): Boolean = ctor !is CapturedTypeCtor

    /**
     * Always throws through throwUnsupported, as do makeNullable, intersect, asTypeArgument and
     * integerLiteralSupertypes.
     */
    override fun definitelyNotNullOf(type: TypeRef): TypeRef = throwUnsupported(type)

    /**
     * Derives the constructor in four steps. A captured type gives its own captured constructor,
     * and Nothing gives NothingCtor. A class whose Java array component is a non-primitive class
     * collapses to the Array<Any> class. Anything else gives the mapped classifier when there is
     * one and the raw classifier otherwise. For example, Array<String> and Array<Int?> both map to
     * the Array<Any> constructor, while an IntArray keeps its own classifier because its component
     * is the primitive int.
     */
    override fun typeConstructor(type: SimpleTypeRef): TypeCtorRef {
        if (type is CapturedType) {
            return type.capturedCtor
        }
        // Any other SimpleTypeRef must be a BaseReflectType; a different implementation fails here
        // with ClassCastException.
        val reflectType = type as BaseReflectType
        if (reflectType.isNothingType()) {
            return NothingCtor.INSTANCE
        }
        val reflectClass = reflectType.classifierRef() as? ReflectClass
        if (reflectClass != null) {
            val componentType = JvmBridge.javaClassOf(reflectClass).componentType
            // Only object arrays are folded together, so every reference-array type shares one
            // constructor while primitive arrays stay distinct.
            if (componentType != null && !componentType.isPrimitive) {
                return Reflect.factory.classOf(Array<Any>::class.java) as TypeCtorRef
            }
        }
        val classifier = reflectType.mappedClassifier() ?: reflectType.classifierRef()
        return classifier as TypeCtorRef
    }

    /**
     * Registers the handler for this instance's kind. Kind 2 adds a request-phase hook, and kind 5
     * appends a send interceptor. Every other kind treats config as a ResponseHandler and adds a
     * response-phase hook. In each branch, config must be of the type that branch casts to, or a
     * ClassCastException is thrown.
     */
    override fun install(scope: PluginHookScope, config: PluginConfig) {
        when (kind.toInt()) {
            2 -> {
                val handler = config as RequestHandler
                scope.hooks.on(HookPhases.request, RequestHook(handler, null, 1))
            }
            5 -> {
                val handler = config as RequestHandler
                // Plugins.require looks up the SendInterceptors plugin by its key on the same
                // scope, so that plugin has to be present before a kind-5 install runs.
                val interceptors = Plugins.require(scope, SendInterceptors.KEY) as SendInterceptors
                val interceptor = SendInterceptor(handler, scope, null)
                interceptors.interceptors.add(interceptor)
            }
            else -> {
                val handler = config as ResponseHandler
                scope.hooks.on(HookPhases.response, ResponseHook(handler, null, 2))
            }
        }
    }

    /**
     * Every captured type is reported with the FOR_SUBTYPING mode, whatever it was captured from.
     */
    override fun captureStatus(type: CapturedTypeRef): CaptureMode = CaptureMode.FOR_SUBTYPING

    /**
     * Finds the word around offset in the plain text of the laid-out input and packs its start and
     * end through TextRanges.of, so a single Long carries both ends.
     */
    override fun wordBoundary(holder: TextLayoutHolder, offset: Int): Long {
        val text = (holder.layout as LayoutResultRef).layoutInput.text.plain
        return TextRanges.of(CommonOps.wordStart(text, offset), CommonOps.wordEnd(text, offset))
    }

    /**
     * Always throws IllegalStateException naming the class and its unresolved classes;
     * reportCannotInferVisibility below throws the same way for a member.
     */
    override fun reportIncompleteHierarchy(descriptor: ClassDescriptorRef, unresolved: ArrayList<*>) {
        throw IllegalStateException(
            "Incomplete hierarchy for class " + descriptor.name + ", unresolved classes " + unresolved
        )
    }

    /**
     * A type is an error type when its classifier is an ErrorClassifier. Failing that, it is one
     * when it is a DescribedType whose non-null descriptor DescriptorChecks flags as an error. A
     * DescribedType with a null descriptor counts as not an error.
     */
    override fun isError(type: TypeRef): Boolean {
        if (type !is BaseReflectType || type.classifierRef() !is ErrorClassifier) {
            val described = type as? DescribedType
            if (described != null) {
                val descriptor = described.descriptor
                if (descriptor != null && DescriptorChecks.isError(descriptor)) {
                    return true
                }
            }
            return false
        }
        return true
    }

    /**
     * Compares the nullability marks of the lower and upper bound. For a simple type both bounds
     * are the type itself, so the answer is false. A flexible type whose lower bound is non-null
     * and whose upper bound is nullable gives true.
     */
    override fun hasFlexibleNullability(type: TypeRef): Boolean {
        return (lowerBoundOrSelf(type) as ReflectType).isMarkedNullable() !=
            (upperBoundOrSelf(type) as ReflectType).isMarkedNullable()
    }

    // Filled text field container: background in the state colour plus the indicator line
    fun Container(
        enabled: Boolean,
        interactionSource: InteractionSourceRef,
        colors: FieldColors,
        shape: ShapeRef,
        composer: ComposerRef,
        changed: Int
    ) {
        // Opens a restartable group under a fixed key; the endRestart below closes it on both the
        // run branch and the skip branch.
        composer.startRestart(-818661242)
        // Each argument adds its own bit value, taking the larger one when the composer reports a
        // change. For example, enabled adds 4 or 2, interactionSource adds 256 or 128, colors adds
        // 16384 or 8192, and shape adds 131072 or 65536. The constant false adds 32 or 16, so
        // every input is recorded whether it changed or not.
        val dirty = changed or
            (if (composer.changedFlag(enabled)) 4 else 2) or
            (if (composer.changedFlag(false)) 32 else 16) or
            (if (composer.changedValue(interactionSource)) 256 else 128) or
            (if (composer.changedValue(colors)) 16384 else 8192) or
            (if (composer.changedValue(shape)) 131072 else 65536)
        // The body runs when shouldRun agrees, given bit 0 of dirty and whether the masked dirty
        // bits differ from the fixed pattern; otherwise skipGroup keeps the previous output.
        if (composer.shouldRun(dirty and 1, (0x2492493 and dirty) != 38347922)) {
            composer.beginDefaults()
            // There are no defaults to compute here, so the defaults block only skips its group,
            // and only when the caller's bit 0 is set and the defaults are still valid.
            if ((changed and 1) != 0 && !composer.defaultsInvalid()) {
                composer.skipGroup()
            }
            composer.endDefaults()
            // Focus is read as a state collected from interactionSource, with that argument's
            // dirty bits shifted down by six, so a focus change reaches this group.
            val focused = InteractionStates.collectFocused(interactionSource, composer, (dirty shr 6) and 0xe).value as Boolean
            // Picks the target colour with disabled taking precedence over focus. A disabled field
            // that still holds focus animates to disabledContainerColor, an enabled focused one to
            // focusedContainerColor, and any other to unfocusedContainerColor.
            val animated = ColorAnimations.animate(
                if (!enabled) colors.disabledContainerColor
                else if (focused) colors.focusedContainerColor
                else colors.unfocusedContainerColor,
                SubstitutorBase.effectSpec(MotionToken.FastEffects, composer),
                composer
            )
            // Wraps the animated state's getter rather than a copied colour, so each call the fill
            // makes reads the latest animated value.
            val supplier = ColorSupplier(animated::value)
            val fill = ShapeFill(shape, supplier, 6)
            // The box carries only the shape fill followed by FieldIndicator, which receives the
            // same enabled state, interaction source, colours and shape.
            Layouts.box(
                Modifiers.chain(ModifierBase.EMPTY, fill).then(FieldIndicator(enabled, interactionSource, colors, shape)),
                composer,
                0
            )
        } else {
            composer.skipGroup()
        }
        // When the composer hands back a restart scope, ContainerRestart captures the same
        // arguments and changed flags, so a later recomposition calls Container again with them.
        val scope = composer.endRestart()
        if (scope != null) {
            scope.updateBlock = ContainerRestart(this, enabled, interactionSource, colors, shape, changed)
        }
    }

    /**
     * A flexible type has no simple form here, so it is never reported as definitely not-null.
     */
    override fun isDefinitelyNotNullType(type: TypeRef): Boolean {
        val simple = asSimpleType(type)
        return (if (simple != null) asDefinitelyNotNull(simple) else null) != null
    }

    /**
     * Decorates an inner text field in the filled style. It remembers the visually transformed
     * text, and it fills in default padding and a default container slot when the defaults are
     * computed. It then passes everything with packed change flags to DecorationBoxes.common.
     */
    fun DecorationBox(
        value: String,
        innerTextField: ComposableSlot,
        enabled: Boolean,
        singleLine: Boolean,
        visualTransformation: TextTransform,
        interactionSource: InteractionSourceRef,
        label: ComposableSlot,
        placeholder: ComposableSlot,
        leadingIcon: ComposableSlot,
        shape: ShapeRef,
        colors: FieldColors,
        contentPadding: PaddingRef,
        container: ComposableSlot,
        composer: ComposerRef,
        changed: Int
    ) {
        composer.startRestart(1806980801)
        // The composer is asked about a parameter only when the caller left that parameter's bits
        // in changed at zero; otherwise the caller's bits are kept. Here value adds 4 when it
        // changed and 2 when not.
        var dirty = if ((changed and 6) == 0) {
            (if (composer.changedValue(value)) 4 else 2) or changed
        } else {
            changed
        }
        if ((changed and 0x30) == 0) {
            dirty = dirty or (if (composer.changedInstance(innerTextField)) 32 else 16)
        }
        if ((changed and 0x180) == 0) {
            dirty = dirty or (if (composer.changedFlag(enabled)) 256 else 128)
        }
        if ((changed and 0xc00) == 0) {
            dirty = dirty or (if (composer.changedFlag(singleLine)) 2048 else 1024)
        }
        if ((changed and 0x6000) == 0) {
            dirty = dirty or (if (composer.changedValue(visualTransformation)) 16384 else 8192)
        }
        if ((0x30000 and changed) == 0) {
            dirty = dirty or (if (composer.changedValue(interactionSource)) 131072 else 65536)
        }
        if ((changed and 0x180000) == 0) {
            // The constant false and null arguments go through the same check, so their slots in
            // the flags are always filled.
            dirty = dirty or (if (composer.changedFlag(false)) 1048576 else 524288)
        }
        if ((changed and 0xc00000) == 0) {
            dirty = dirty or (if (composer.changedInstance(null)) 8388608 else 4194304)
        }
        if ((changed and 0x6000000) == 0) {
            dirty = dirty or (if (composer.changedInstance(label)) 67108864 else 33554432)
        }
        if ((changed and 0x30000000) == 0) {
            dirty = dirty or (if (composer.changedInstance(placeholder)) 536870912 else 268435456)
        }
        // Unlike dirty, dirty1 never consults the caller's changed bits and asks the composer
        // about every remaining parameter directly.
        val dirty1 = 0x6000000 or
            (if (composer.changedInstance(leadingIcon)) 4 else 2) or
            (if (composer.changedInstance(null)) 32 else 16) or
            (if (composer.changedInstance(null)) 256 else 128) or
            (if (composer.changedInstance(null)) 2048 else 1024) or
            (if (composer.changedValue(shape)) 16384 else 8192) or
            (if (!composer.changedValue(colors)) 65536 else 131072) or
            0xc80000
        val padding: PaddingRef
        val containerSlot: ComposableSlot
        // The body runs when shouldRun agrees, given bit 0 of dirty and whether either flag word
        // differs from its fixed pattern. Otherwise the passed padding and container slot are kept
        // for the restart.
        if (composer.shouldRun(dirty and 1, (dirty and 0x12492493) != 306783378 || (0x2492493 and dirty1) != 38347922)) {
            composer.beginDefaults()
            val dirty2: Int
            // The passed contentPadding and container are used only when the caller's bit 0 is set
            // and the defaults are still valid; on the other branch both are replaced by defaults.
            if ((changed and 1) != 0 && !composer.defaultsInvalid()) {
                composer.skipGroup()
                // Both branches clear the bits under 0x380000 in dirty1, so dirty2 comes out the
                // same whether or not the defaults ran.
                dirty2 = dirty1 and 0x380000.inv()
                padding = contentPadding
                containerSlot = container
            } else {
                // The default padding is 16 on each of the four sides. The default container slot
                // is a composable lambda under a fixed key that wraps ContainerSlot with the
                // field's enabled state, interaction source, colours and shape.
                val defaultPadding = FixedPadding(16.0f, 16.0f, 16.0f, 16.0f)
                containerSlot = FilledFieldTokens.composableLambda(
                    417908150,
                    ContainerSlot(enabled, interactionSource, colors, shape, 1),
                    composer
                )
                padding = defaultPadding
                dirty2 = dirty1 and 0x380000.inv()
            }
            composer.endDefaults()
            // The remembered transformation is stale when value or visualTransformation changed.
            // Value sets 4 in the low slot of dirty when it changed, and visualTransformation sets
            // 16384 in its slot, so either match sets invalid to 1.
            val invalid = (if ((dirty and 0xe000) != 16384) 0 else 1) or (if ((dirty and 0xe) == 4) 1 else 0)
            var transformed = composer.remembered()
            // On first composition the slot holds EmptySlot.VALUE, so the filter also runs then.
            // When both inputs are unchanged, the remembered TransformedTextRef is reused without
            // filtering again.
            if (invalid != 0 || transformed == EmptySlot.VALUE) {
                transformed = visualTransformation.filter(AnnotatedText(value))
                composer.updateRemembered(transformed)
            }
            // Only the plain string of the transformed text goes on, and a PlainTransformation is
            // passed in place of the caller's visualTransformation. The caller's transformation
            // therefore reaches DecorationBoxes.common only through the text already filtered
            // here.
            val text = (transformed as TransformedTextRef).text.plain
            val transformation = PlainTransformation()
            composer.startReplace(-1353131191)
            composer.endReplace(false)
            // The two flag words for DecorationBoxes.common are cut from dirty and dirty2 by
            // shifting and masking, so every parameter's bit position here must match what that
            // method reads.
            val shifted = dirty shr 9
            val shifted2 = dirty2 shl 21
            DecorationBoxes.common(
                FieldStyle.Filled, text, innerTextField, transformation, null, label, placeholder, leadingIcon,
                singleLine, enabled, interactionSource, padding, colors, containerSlot, composer,
                ((dirty shl 3) and 0x380) or 6 or (0x70000 and shifted) or (shifted and 0x380000) or
                    (shifted2 and 0x1c00000) or (shifted2 and 0xe000000) or (shifted2 and 0x70000000),
                ((dirty2 shl 3) and 0x380000) or
                    (((dirty shr 3) and 0xe000) or
                        (((dirty2 shr 9) and 0xe) or ((dirty shr 6) and 0x70) or (dirty and 0x380) or (shifted and 0x1c00))) or
                    0xc00000
            )
        } else {
            composer.skipGroup()
            padding = contentPadding
            containerSlot = container
        }
        // DecorationRestart stores the padding and container slot actually used on this pass,
        // which may be the defaults, together with the caller's original changed value.
        val scope = composer.endRestart()
        if (scope != null) {
            scope.updateBlock = DecorationRestart(
                this, value, innerTextField, enabled, singleLine, visualTransformation, interactionSource,
                label, placeholder, leadingIcon, shape, colors, padding, containerSlot, changed
            )
        }
    }

    /**
     * Sends an appeal for one decision id, with the reason limited by TextOps.takeFirst to 500;
     * nothing here catches failures, so RPC errors reach the caller.
     */
    suspend fun sendAppealDecision(decision: Long, reason: String) {
        val client = DbAccess.of(getSessionClient())
        val params = LinkedHashMap<String, JsonElement>()
        params.put("p_decision", JsonValues.number(decision))
        params.put("p_reason", JsonValues.string(TextOps.takeFirst(500, reason)))
        client.rpc("appeal_interest_decision", JsonObject(params))
    }

    /**
     * True only for a BaseReflectType carrying the definitely-not-null mark, as tested by
     * asDefinitelyNotNull.
     */
    override fun isDefinitelyNotNull(type: SimpleTypeRef): Boolean = asDefinitelyNotNull(type) != null

    fun asDefinitelyNotNull(type: SimpleTypeRef): NotNullTypeRef? {
        if (type is BaseReflectType && type.markedDefinitelyNotNull()) {
            return type as NotNullTypeRef
        }
        return null
    }

    /**
     * Calls typeConstructor only for its casts, so a type that is neither captured nor a
     * BaseReflectType throws ClassCastException there; every other type gets false.
     */
    override fun isStub(type: SimpleTypeRef): Boolean {
        typeConstructor(type)
        return false
    }

    /**
     * Looks up decisions for the given ids, sent as a JSON array of numbers in their given order.
     * An empty list returns an empty list without a network call. A connection or timeout failure
     * also gives an empty list, while cancellation and every other failure are rethrown.
     */
    suspend fun fetchMyInterestDecisions(ids: List<Long>): List<InterestDecision> {
        if (ids.isEmpty()) return emptyList()
        var decisions: List<InterestDecision>? = null
        try {
            val client = DbAccess.of(getSessionClient())
            val params = LinkedHashMap<String, JsonElement>()
            val items = ArrayList<JsonElement>()
            val iterator = ids.iterator()
            while (iterator.hasNext()) {
                items.add(JsonValues.number((iterator.next() as Number).toLong()))
            }
            params.put("p_ids", JsonArray(items))
            val result = client.rpc("my_interest_decisions", JsonObject(params)) as RpcResult
            // The body is decoded as a List of InterestDecision with the Json instance of the
            // client that produced the result. A mismatched body throws, and the catch rethrows it
            // unless FailureKinds classifies it as a connection or timeout failure.
            val json = (result.client as DbClientImpl).json
            decisions = json.decode(
                Reflect.typeOf(List::class.java, CommonOps.invariant(Reflect.typeOf(InterestDecision::class.java))),
                result.body
            ) as List<InterestDecision>
        } catch (e: Throwable) {
            if (e is CancellationException) throw e
            // FailureKinds sorts the throwable, and only the ConnectionFailure and TimeoutFailure
            // singletons, matched by identity, are swallowed.
            val failure = FailureKinds.of(e)
            if (failure != ConnectionFailure.INSTANCE && failure != TimeoutFailure.INSTANCE) throw e
        }
        return decisions ?: emptyList()
    }

    /**
     * Returns window bounds and density for an Activity found in the wrapper chain, and the real
     * display size for an InputMethodService or Application. For any other context it calls
     * Checks.illegalArgument and returns null. For example, an Application passed in leads the
     * loop to its base context, which is not a ContextWrapper, so the loop resets to the
     * Application, which then takes the display-size path.
     */
    override fun computeMetrics(context: Context, densityCompat: DensityCompat): WindowMetricsRef? {
        // Walks the wrappers down to an Activity or InputMethodService, else falls back to the given context
        var uiContext = context
        while (true) {
            if (uiContext !is ContextWrapper) {
                // Running off the wrapper chain without meeting an Activity or InputMethodService
                // puts back the original context, so the checks below judge what the caller
                // passed.
                uiContext = context
                break
            }
            if (uiContext is Activity || uiContext is InputMethodService) {
                break
            }
            val wrapper = uiContext
            // A wrapper with no base context ends the walk on that wrapper itself.
            if (wrapper.baseContext == null) {
                break
            }
            uiContext = wrapper.baseContext
        }
        if (uiContext is Activity) {
            val sdk = Build.VERSION.SDK_INT
            // The bounds helper is chosen by API level: one for 30 and up, one each for 29 and 28,
            // and a legacy one below 28. On API 29, for instance, BoundsApi29 measures the
            // Activity.
            val rect = (if (sdk >= 30) BoundsApi30.INSTANCE
                else if (sdk >= 29) BoundsApi29.INSTANCE
                else if (sdk >= 28) BoundsApi28.INSTANCE
                else BoundsLegacy.INSTANCE).boundsOf(uiContext)
            val bounds = WindowBounds(rect)
            val density = densityCompat.density(uiContext)
            return WindowMetricsRef(bounds, density)
        }
        // Only an InputMethodService found by the walk or an Application continues to the display
        // path. Anything else, such as a Service whose walk resets to itself, is rejected.
        if (uiContext !is InputMethodService && uiContext !is Application) {
            Checks.illegalArgument("Must provide a UiContext or Application Context")
            return null
        }
        // The display path uses the caller's context, not the walked one, and takes the real size,
        // so a 1080 by 2400 display yields Rect(0, 0, 1080, 2400).
        val windowManager = context.getSystemService("window") as WindowManager
        val display = windowManager.defaultDisplay
        val point = Point()
        display.getRealSize(point)
        val rect = Rect(0, 0, point.x, point.y)
        val density = densityCompat.density(context)
        return WindowMetricsRef(rect, density)
    }

    override fun typeVariableOf(owner: VariableOwner): TypeVariableRef? = null

    /**
     * Reads the interest tags of user uid. Connection and timeout failures give an empty list,
     * while cancellation and other failures are rethrown.
     */
    suspend fun fetchProfileInterests(uid: String): List<InterestTag> {
        var tags: List<InterestTag>? = null
        try {
            val client = DbAccess.of(getSessionClient())
            val params = LinkedHashMap<String, JsonElement>()
            params.put("p_uid", JsonValues.string(uid))
            val result = client.rpc("profile_interests_for", JsonObject(params)) as RpcResult
            val json = (result.client as DbClientImpl).json
            tags = json.decode(
                Reflect.typeOf(List::class.java, CommonOps.invariant(Reflect.typeOf(InterestTag::class.java))),
                result.body
            ) as List<InterestTag>
        } catch (e: Throwable) {
            if (e is CancellationException) throw e
            val failure = FailureKinds.of(e)
            if (failure != ConnectionFailure.INSTANCE && failure != TimeoutFailure.INSTANCE) throw e
        }
        return tags ?: emptyList()
    }

    /**
     * The decay methods valueAt, velocityAt, velocityThreshold, durationFor and targetValue all
     * return zero whatever their input.
     */
    override fun valueAt(value: Float, timeNanos: Long): Float = 0.0f

    override fun decoration(): ComposableSlot? = null

    /**
     * Builds the substitution from the type's own arguments; the type must be a ReflectType.
     */
    override fun substitutorFor(type: SimpleTypeRef): SubstitutorBase {
        val substitution = Substitutions.fromType(type as ReflectType)
        return ReflectSubstitutor(substitution)
    }

    /**
     * Asks whether viewer is hidden and returns null on any failure except cancellation. The inner
     * catch turns connection and timeout failures into null, and any other failure it rethrows is
     * caught in turn by runCatching.
     */
    suspend fun isPostViewerHidden(viewer: String): Boolean? {
        return runCatching {
            try {
                val client = DbAccess.of(getPrimaryClient())
                val params = LinkedHashMap<String, JsonElement>()
                params.put("p_viewer", JsonValues.string(viewer))
                val result = client.rpc("is_post_viewer_hidden", JsonObject(params)) as RpcResult
                val json = (result.client as DbClientImpl).json
                // The body must decode to a primitive boolean.
                json.decode(Reflect.typeOf(java.lang.Boolean.TYPE), result.body) as Boolean
            } catch (e: Throwable) {
                if (e is CancellationException) throw e
                val failure = FailureKinds.of(e)
                if (failure != ConnectionFailure.INSTANCE && failure != TimeoutFailure.INSTANCE) throw e
                null
            }
        }.onFailure { if (it is CancellationException) throw it }.getOrNull()
    }

    override fun velocityAt(value: Float, velocity: Float, timeNanos: Long): Float = 0.0f

    /**
     * Chooses where tiles come from. A blank url disables them. Otherwise a download at least as
     * new as bundled wins and is written to the cache; failing that, a valid cached copy is used,
     * and failing that, the built-in set. onManifest receives the chosen manifest, or null for the
     * built-in case, and is not called when the url is blank.
     */
    suspend fun loadTileManifest(
        dir: File,
        url: String,
        fetcher: TileFetcher,
        timeoutMillis: Long,
        onManifest: ManifestCallback,
        bundled: TileManifest
    ): TileSource {
        if (TextOps.isBlankText(url)) {
            return TileSource.Disabled
        }
        val manifestFile = File(dir, "tile-manifest.json")
        // The cached copy counts only if it is a file of 1 byte to 1 MiB, parses, and is not older than the bundled one
        var cached = runCatching {
            if (!manifestFile.isFile) return@runCatching null
            val length = manifestFile.length()
            // A 0-byte file and a 1048577-byte file are both skipped, while a 1048576-byte file is
            // read; read or parse errors also leave cached null through runCatching.
            if (1L > length || length >= 1048577L) return@runCatching null
            val charset = TextCharsets.DEFAULT
            val text = InputStreamReader(FileInputStream(manifestFile), charset).use { JvmBridge.readAll(it) }
            TileManifest.Companion.parse(text)
        }.getOrNull()
        if (cached != null) {
            // Only a strictly lower version is discarded, so a cached copy whose version equals
            // the bundled one is kept.
            if (cached.version < bundled.version) {
                cached = null
            }
        }
        val downloaded = runCatching {
            // Any exception thrown while fetching under timeoutMillis leaves downloaded null,
            // which sends the choice on to the cache.
            SubstitutorBase.timeout(timeoutMillis, ManifestDownload(fetcher, url, null, 14)) as String
        }.getOrNull()
        var remote: TileManifest? = null
        if (downloaded != null) {
            // A download that fails to parse or is older than bundled leaves remote null, so the
            // cached copy is used and that text is never written to disk.
            remote = TileManifest.Companion.parse(downloaded)
            if (remote != null && remote.version < bundled.version) {
                remote = null
            }
        }
        if (remote != null && downloaded != null) {
            // Replaces the cached file through a temporary file; a failed write is ignored
            runCatching {
                manifestFile.parentFile?.mkdirs()
                // The text goes first to a .tmp file beside the manifest, so an interrupted write
                // leaves a partial temporary file rather than a partial manifest.
                val tempFile = File(manifestFile.parentFile, manifestFile.name + ".tmp")
                val charset = TextCharsets.DEFAULT
                FileOutputStream(tempFile).use { FileWrites.write(it, downloaded, charset) }
                var renamed = true
                // If the rename fails, the old manifest is deleted and the rename is tried once
                // more; Remote is returned whether or not the rename finally succeeds.
                if (!tempFile.renameTo(manifestFile)) {
                    manifestFile.delete()
                    if (!tempFile.renameTo(manifestFile)) {
                        renamed = false
                    }
                }
                renamed
            }
            onManifest.invoke(remote)
            return TileSource.Remote
        }
        // Reached when no usable download exists, whether from a fetch failure, an unparsable body
        // or an older version.
        if (cached != null) {
            onManifest.invoke(cached)
            return TileSource.Cache
        }
        onManifest.invoke(null)
        return TileSource.BuiltIn
    }

    override fun integerLiteralSupertypes(type: SimpleTypeRef): Collection<*> = throwUnsupported(type)

    /**
     * Reads the caller's interests. Connection and timeout failures return null, while
     * cancellation and other failures are rethrown.
     */
    suspend fun fetchMyInterests(): MyInterests? {
        try {
            val client = DbAccess.of(getSessionClient())
            val result = client.rpc("my_interests") as RpcResult
            val json = (result.client as DbClientImpl).json
            return json.decode(Reflect.typeOf(MyInterests::class.java), result.body) as MyInterests
        } catch (e: Throwable) {
            if (e is CancellationException) throw e
            val failure = FailureKinds.of(e)
            if (failure != ConnectionFailure.INSTANCE && failure != TimeoutFailure.INSTANCE) throw e
            return null
        }
    }

    override fun makeNullable(type: TypeRef): TypeRef = throwUnsupported(type)

    /**
     * Throws through throwUnsupported for a definitely-not-null type and otherwise returns the
     * type cast to StableTypeRef, so hasCapturedType and asCapturedSimple throw for such types
     * too.
     */
    fun asStableType(type: SimpleTypeRef): StableTypeRef {
        val notNull = asDefinitelyNotNull(type)
        if (notNull != null) {
            throwUnsupported(notNull)
        }
        return type as StableTypeRef
    }

    override fun reportCannotInferVisibility(descriptor: MemberDescriptorRef) {
        throw IllegalStateException("Cannot infer visibility for " + descriptor)
    }

    /**
     * Registers token with fixed environment, version and platform strings. With no configured
     * client, Checks.illegalState runs, and if it returns, no RPC is sent.
     */
    suspend fun registerDeviceToken(token: String) {
        val session = SupabaseClientProvider.current() ?: run {
            Checks.illegalState("not_configured")
            return
        }
        val client = DbAccess.of(session)
        val builder = ParamsBuilder()
        JsonPut.put(builder, "p_token", token)
        JsonPut.put(builder, "p_env", "production")
        JsonPut.put(builder, "p_app_version", "0.1.0")
        JsonPut.put(builder, "p_platform", "android")
        client.rpc("register_device_token", builder.build())
    }

    override fun areEqual(a: Any?, b: Any?): Boolean = a == b

    suspend fun registerCallPushToken(token: String, appVersion: String) {
        // A token that doesn't match TokenPatterns.CALL_TOKEN is dropped without any call or
        // error. A matching one is registered with the given appVersion and fixed platform and
        // environment strings.
        if (TokenPatterns.CALL_TOKEN.matches(token)) {
            val session = SupabaseClientProvider.current() ?: run {
                Checks.illegalState("not_configured")
                return
            }
            val client = DbAccess.of(session)
            val params = LinkedHashMap<String, JsonElement>()
            MiscOps.putJsonString("android", "p_platform", params)
            MiscOps.putJsonString(token, "p_token", params)
            MiscOps.putJsonString("production", "p_env", params)
            MiscOps.putJsonString(appVersion, "p_app_version", params)
            client.rpc("register_call_push_token", JsonObject(params))
        }
    }

    override fun checkNonNull(type: SimpleTypeRef) {
    }

    // Runs the fallback only when the primary action fails; cancellation always propagates
    suspend fun runWithFallback(primary: SuspendAction, fallback: SuspendAction) {
        // Only Exception subclasses are caught, so an Error from primary skips the fallback and
        // propagates.
        val succeeded = try {
            primary.invoke()
            true
        } catch (e: Exception) {
            if (e is CancellationException) throw e
            false
        }
        if (!succeeded) {
            // Exceptions from the fallback, other than cancellation, are swallowed, so the method
            // returns normally even when both actions fail.
            try {
                fallback.invoke()
            } catch (e: Exception) {
                if (e is CancellationException) throw e
            }
        }
    }

    /**
     * Counts the type parameters of a classifier constructor; every other constructor, such as a
     * captured one, reports 0.
     */
    override fun parameterCount(ctor: TypeCtorRef): Int {
        if (ctor is ClassifierCtor) {
            return TypeParams.of(ctor).size
        }
        return 0
    }

    /**
     * Sends presets and custom entries as two JSON string arrays in their given order. A preset
     * that isn't a String throws ClassCastException before any call is made.
     */
    suspend fun setInterests(presets: ReadOnlyList<*>, custom: ArrayList<String>) {
        val client = DbAccess.of(getSessionClient())
        val params = LinkedHashMap<String, JsonElement>()
        val presetItems = ArrayList<JsonElement>()
        val iterator = presets.listIterator(0)
        while (iterator.hasNext()) {
            presetItems.add(JsonValues.string(iterator.next() as String))
        }
        params.put("p_presets", JsonArray(presetItems))
        val customItems = ArrayList<JsonElement>()
        for (item in custom) {
            customItems.add(JsonValues.string(item))
        }
        params.put("p_custom", JsonArray(customItems))
        client.rpc("set_interests", JsonObject(params))
    }

    /**
     * A flexible type gives its upper bound, and any other type is returned as its own simple
     * form. The !! holds because asSimpleType returns null only for flexible types.
     */
    override fun upperBoundOrSelf(type: TypeRef): SimpleTypeRef {
        val flexible = asFlexible(type)
        if (flexible != null) {
            return upperBound(flexible)
        }
        return asSimpleType(type)!!
    }

    /**
     * This setter and the three that follow send the post id with one boolean through
     * getPrimaryClient, and any failure reaches the caller.
     */
    suspend fun setPostProfileHidden(post: String, hidden: Boolean) {
        val client = DbAccess.of(getPrimaryClient())
        val params = LinkedHashMap<String, JsonElement>()
        MiscOps.putJsonString(post, "p_post", params)
        params.put("p_hidden", JsonValues.bool(hidden))
        client.rpc("set_post_profile_hidden", JsonObject(params))
    }

    override fun asCaptured(type: StableTypeRef): CapturedTypeRef? = type as? CapturedTypeRef

    suspend fun setPostShareAllowed(post: String, allowed: Boolean) {
        val client = DbAccess.of(getPrimaryClient())
        val params = LinkedHashMap<String, JsonElement>()
        MiscOps.putJsonString(post, "p_post", params)
        params.put("p_allowed", JsonValues.bool(allowed))
        client.rpc("set_post_share_allowed", JsonObject(params))
    }

    override fun intersect(types: ArrayList<*>): TypeRef = throwUnsupported(this)

    suspend fun setPostShowOnMap(post: String, show: Boolean) {
        val client = DbAccess.of(getPrimaryClient())
        val params = LinkedHashMap<String, JsonElement>()
        MiscOps.putJsonString(post, "p_post", params)
        params.put("p_show", JsonValues.bool(show))
        client.rpc("set_post_show_on_map", JsonObject(params))
    }

    override fun asTypeArgument(type: TypeRef): TypeArgumentRef = throwUnsupported(type)

    suspend fun setPostViewerHidden(viewer: String, hidden: Boolean) {
        val client = DbAccess.of(getPrimaryClient())
        val params = LinkedHashMap<String, JsonElement>()
        MiscOps.putJsonString(viewer, "p_viewer", params)
        params.put("p_hidden", JsonValues.bool(hidden))
        client.rpc("set_post_viewer_hidden", JsonObject(params))
    }

    /**
     * The captured constructor must be a CapturedTypeCtor; its stored projection is wrapped as the
     * argument.
     */
    override fun projectionOf(ctor: CapturedCtorRef): TypeArgumentRef =
        ArgumentWrapper((ctor as CapturedTypeCtor).projection)

    // Sharing counts as allowed unless the post row explicitly says false; any failure but cancellation also allows it
    suspend fun isShareAllowed(postId: String): Boolean {
        return runCatching {
            var row: SaRow? = null
            try {
                val client = DbAccess.of(getPrimaryClient()) as DbClientImpl
                val config = client.config
                val baseUrl = config.baseUrl
                val columns = ColumnNames.raw("share_allowed")
                val serializer = config.serializer
                val request: QueryRequest = SelectRequest(baseUrl, serializer)
                val filters = FilterScope(serializer, request.filterTarget, 4)
                // The query selects only share_allowed from posts where id equals postId, and
                // firstOrNull takes the first row returned.
                filters.filter("id", FilterOp.EQ, postId)
                request.select(columns)
                val result = QueryExecutor.INSTANCE.execute(client, "posts", request) as RpcResult
                val json = (result.client as DbClientImpl).json
                row = (json.decode(
                    Reflect.typeOf(List::class.java, CommonOps.invariant(Reflect.typeOf(SaRow::class.java))),
                    result.body
                ) as List<SaRow>).firstOrNull()
            } catch (e: Throwable) {
                if (e is CancellationException) throw e
                val failure = FailureKinds.of(e)
                if (failure != ConnectionFailure.INSTANCE && failure != TimeoutFailure.INSTANCE) throw e
            }
            // No row or a swallowed connection failure leaves row null, and !(null == false) is
            // true. A shareAllowed of null likewise gives true, so only a row holding false gives
            // false.
            !(row?.shareAllowed == false)
        }.onFailure { if (it is CancellationException) throw it }.getOrDefault(true)
    }

    override fun velocityThreshold(): Float = 0.0f

    override fun isIdentical(first: SimpleTypeRef, second: SimpleTypeRef): Boolean = false

    override fun hasRecursiveBound(param: TypeParameterRef, ctor: TypeCtorRef): Boolean = throwUnsupported(param)

    /**
     * Requires a classifier constructor; an index outside its parameter list throws.
     */
    override fun parameterAt(ctor: TypeCtorRef, index: Int): TypeParameterRef {
        val parameter = TypeParams.of(ctor as ClassifierCtor)[index]
        return parameter as TypeParamImpl
    }

    /**
     * Unlike isShareAllowed, a missing row or any failure except cancellation gives null here. A
     * row whose show_on_map is null or true gives true, so null means no answer was found.
     */
    suspend fun isShowOnMap(post: String): Boolean? {
        return runCatching {
            var row: SomRow?
            try {
                val client = DbAccess.of(getPrimaryClient()) as DbClientImpl
                val config = client.config
                val baseUrl = config.baseUrl
                val columns = ColumnNames.raw("show_on_map")
                val serializer = config.serializer
                val request: QueryRequest = SelectRequest(baseUrl, serializer)
                val filters = FilterScope(serializer, request.filterTarget, 4)
                filters.filter("id", FilterOp.EQ, post)
                request.select(columns)
                val result = QueryExecutor.INSTANCE.execute(client, "posts", request) as RpcResult
                val json = (result.client as DbClientImpl).json
                row = (json.decode(
                    Reflect.typeOf(List::class.java, CommonOps.invariant(Reflect.typeOf(SomRow::class.java))),
                    result.body
                ) as List<SomRow>).firstOrNull()
            } catch (e: Throwable) {
                if (e is CancellationException) throw e
                val failure = FailureKinds.of(e)
                if (failure != ConnectionFailure.INSTANCE && failure != TimeoutFailure.INSTANCE) throw e
                row = null
            }
            row?.let { it.showOnMap != false }
        }.onFailure { if (it is CancellationException) throw it }.getOrNull()
    }

    /**
     * Copies length bytes starting at offset into a new array. For a 10-byte input, slice(bytes,
     * 2, 3) returns bytes 2, 3 and 4, and a length of 0 gives an empty array. A range past the end
     * throws from System.arraycopy.
     */
    override fun slice(bytes: ByteArray, offset: Int, length: Int): ByteArray {
        val copy = ByteArray(length)
        System.arraycopy(bytes, offset, copy, 0, length)
        return copy
    }

    override fun sameConstructor(first: TypeCtorRef, second: TypeCtorRef): Boolean = first == second

    /**
     * Sends a write filtered on token equality that asks for no returned rows. Kind 9 targets
     * call_push_tokens, and every other kind targets device_tokens. It returns Unit after the
     * request, or null when no client is configured and Checks.illegalState returns.
     */
    suspend fun sendPushTokens(token: String): Any? {
        when (kind.toInt()) {
            9 -> {
                val session = SupabaseClientProvider.current() ?: run {
                    Checks.illegalState("not_configured")
                    return null
                }
                val client = DbAccess.of(session) as DbClientImpl
                val config = client.config
                val baseUrl = config.baseUrl
                val serializer = config.serializer
                val request: QueryRequest = WriteRequest(baseUrl, serializer, 0)
                request.setReturning(ReturnOptions.NONE)
                val filters = FilterScope(serializer, request.filterTarget, 4)
                filters.filter("token", FilterOp.EQ, token)
                QueryExecutor.INSTANCE.execute(client, "call_push_tokens", request)
                return Unit
            }
            else -> {
                val session = SupabaseClientProvider.current() ?: run {
                    Checks.illegalState("not_configured")
                    return null
                }
                val client = DbAccess.of(session) as DbClientImpl
                val config = client.config
                val baseUrl = config.baseUrl
                val serializer = config.serializer
                val request: QueryRequest = WriteRequest(baseUrl, serializer, 0)
                request.setReturning(ReturnOptions.NONE)
                val filters = FilterScope(serializer, request.filterTarget, 4)
                filters.filter("token", FilterOp.EQ, token)
                QueryExecutor.INSTANCE.execute(client, "device_tokens", request)
                return Unit
            }
        }
    }

    /**
     * True only when the simple form of type is itself a captured type. Flexible types give false,
     * and a definitely-not-null type throws inside asStableType.
     */
    override fun hasCapturedType(type: SimpleTypeRef): Boolean {
        val simple = asSimpleType(type)
        var captured: CapturedTypeRef? = null
        if (simple != null) {
            val stable = asStableType(simple)
            if (stable is CapturedTypeRef) {
                captured = stable
            }
        }
        return captured != null
    }

    /**
     * Clears the nullable mark through BaseReflectType.withNullability.
     */
    override fun notNullableOf(type: SimpleTypeRef): SimpleTypeRef = (type as BaseReflectType).withNullability(false)

    override fun isStubForInference(type: TypeRef): Boolean = false

    suspend fun fetchViewerHides(): List<PostViewerHide>? {
        return runCatching {
            try {
                val client = DbAccess.of(getPrimaryClient())
                val result = client.rpc("my_post_viewer_hides") as RpcResult
                val json = (result.client as DbClientImpl).json
                json.decode(
                    Reflect.typeOf(List::class.java, CommonOps.invariant(Reflect.typeOf(PostViewerHide::class.java))),
                    result.body
                ) as List<PostViewerHide>
            } catch (e: Throwable) {
                if (e is CancellationException) throw e
                val failure = FailureKinds.of(e)
                if (failure != ConnectionFailure.INSTANCE && failure != TimeoutFailure.INSTANCE) throw e
                null
            }
        }.onFailure { if (it is CancellationException) throw it }.getOrNull()
    }

    override fun upperBound(type: FlexibleTypeRef): SimpleTypeRef = (type as BaseReflectType).upperBound()!!

    override fun durationFor(value: Float): Long = 0L

    /**
     * Types accepted by asFlexible always have a lower bound, so the !! holds for them.
     */
    override fun lowerBound(type: FlexibleTypeRef): SimpleTypeRef = (type as BaseReflectType).lowerBound()!!

    override fun onSimpleType(type: SimpleTypeRef) {}

    /**
     * Every direction other than Ltr places the items with the reverse flag set.
     */
    override fun arrangeHorizontally(
        density: DensityScope,
        totalSize: Int,
        sizes: IntArray,
        direction: LayoutDirectionRef,
        positions: IntArray
    ) {
        if (direction == LayoutDirectionRef.Ltr) {
            Arrangements.place(totalSize, sizes, positions, false)
            return
        }
        Arrangements.place(totalSize, sizes, positions, true)
    }

    /**
     * A type counts as flexible exactly when it is a BaseReflectType with a lower bound;
     * asSimpleType, lowerBoundOrSelf and upperBoundOrSelf all build on this test.
     */
    override fun asFlexible(type: TypeRef): FlexibleTypeRef? {
        if (type is BaseReflectType && type.lowerBound() != null) {
            return type as FlexibleTypeRef
        }
        return null
    }

    override fun argumentCount(type: TypeRef): Int = (type as ReflectType).typeArguments().size

    /**
     * A flexible type has no simple form, so its constructor is taken from its lower bound.
     */
    override fun constructorOf(type: TypeRef): TypeCtorRef {
        val simple = asSimpleType(type)
        return typeConstructor(simple ?: lowerBoundOrSelf(type))
    }

    override fun isProjectionNotNull(type: CapturedTypeRef): Boolean = false

    override fun isInlineClass(ctor: TypeCtorRef): Boolean = false

    override fun isStar(argument: TypeArgumentRef): Boolean =
        (argument as ArgumentWrapper).projection == ArgProjection.STAR

    override fun targetValue(value: Float, velocity: Float): Float = 0.0f

    /**
     * Sizes either a simple type's arguments or an explicit ArgumentList. Any other holder goes to
     * Checks.failWith with its class, and 0 is returned if that call returns.
     */
    override fun listSize(list: ArgumentHolder): Int {
        if (list is SimpleTypeRef) {
            return argumentCount(list as TypeRef)
        }
        if (list is ArgumentList) {
            return list.size
        }
        val builder = StringBuilder("unknown type argument list type: ").append(list)
        Checks.failWith(builder, ", ", Reflect.factory.classOf(list.javaClass))
        return 0
    }

    // Replaces every non-invariant argument by a captured type whose supertypes are the substituted bounds
    override fun captureArguments(type: SimpleTypeRef): SimpleTypeRef? {
        // Returns null in three cases: the classifier is not a ClassifierCtor, every argument is
        // invariant, or the parameter and argument counts differ. Otherwise the result is a new
        // type with the same classifier, nullability, annotations, abbreviation and mapped
        // classifier, but with captured arguments.
        val reflectType = type as ReflectType
        val ctor = reflectType.classifierRef() as? ClassifierCtor
        if (ctor != null) {
            val arguments = reflectType.typeArguments() as List<ArgProjection>
            if (!arguments.all { it.variance == ProjectionVariance.INVARIANT }) {
                val parameters = TypeParams.of(ctor)
                if (parameters.size != arguments.size) {
                    return null
                }
                val capturedArguments = arguments.map { argument ->
                    var projection = argument
                    val variance = argument.variance
                    // An in-projection keeps its type as the captured lower type, while
                    // out-projections and arguments with null variance get none. For Comparable<in
                    // Int> the lower type is Int; for List<out Number> it is null.
                    if (variance != ProjectionVariance.INVARIANT) {
                        var lowerType = argument.type
                        if (variance != ProjectionVariance.IN) {
                            lowerType = null
                        }
                        projection = CommonOps.invariant(CapturedType(lowerType, CapturedTypeCtor(argument), false))
                    }
                    projection
                }
                val parameterList = TypeParams.of(ctor)
                if (parameterList.size != capturedArguments.size) {
                    throw IllegalStateException(
                        "Params vs args count mismatch (${parameterList.size} != ${capturedArguments.size}) " +
                            "for class '$ctor' with args: ${capturedArguments.joinToString()}"
                    )
                }
                // The substitution maps each type parameter to its captured argument. It is built
                // before any bounds are set because a bound may mention another parameter of the
                // same class and must be rewritten to that parameter's captured argument.
                val substitution = if (parameterList.isEmpty()) {
                    ArgSubstitution.Companion.create(false)
                } else {
                    ArgSubstitution(parameterList.zip(capturedArguments).toMap(), false)
                }
                for (index in 0 until arguments.size) {
                    val argument = arguments[index]
                    if (argument.variance != ProjectionVariance.INVARIANT) {
                        val bounds = ArrayList<ReflectType>()
                        // Supertypes are each parameter bound after substitution, plus the
                        // argument's own type for an out-projection; an in-projection or null
                        // variance adds nothing further. For List<out Number>, the captured
                        // argument gets the substituted bound of the list's parameter and Number.
                        for (bound in (parameters[index] as TypeParamRef).upperBounds as Iterable<ReflectType>) {
                            bounds.add(substitution.substitute(bound, ProjectionVariance.INVARIANT).type!!)
                        }
                        if (argument.variance == ProjectionVariance.OUT) {
                            bounds.add(argument.type!!)
                        }
                        (capturedArguments[index].type as CapturedType).capturedCtor.supertypes = bounds
                    }
                }
                val nullable = reflectType.isMarkedNullable()
                val annotations = reflectType.annotations
                val abbreviation = (reflectType as? BaseReflectType)?.abbreviation()
                val mapped = (reflectType as? BaseReflectType)?.mappedClassifier()
                return ReflectTypeImpl(
                    ctor, capturedArguments, nullable, annotations, abbreviation, false, false, false, mapped, null
                )
            }
        }
        return null
    }

    /**
     * Maps the projection's variance by ordinal: 0 becomes INV, 1 becomes IN and 2 becomes OUT. A
     * null variance is reported as OUT.
     */
    override fun varianceOf(argument: TypeArgumentRef): VarianceKind? {
        val variance = (argument as ArgumentWrapper).projection.variance
        return when (variance?.ordinal) {
            null -> VarianceKind.OUT
            0 -> VarianceKind.INV
            1 -> VarianceKind.IN
            2 -> VarianceKind.OUT
            else -> throw NoWhenBranchMatchedException()
        }
    }

    /**
     * Flexible types have no simple form and give null; every other type is cast to SimpleTypeRef
     * and fails with ClassCastException if it isn't one.
     */
    override fun asSimpleType(type: TypeRef): SimpleTypeRef? {
        if (asFlexible(type) != null) {
            return null
        }
        return type as SimpleTypeRef
    }

    override fun checkNonNullType(type: TypeRef) {
    }

    /**
     * Throws through asStableType for definitely-not-null types and gives null for types that are
     * not captured.
     */
    override fun asCapturedSimple(type: SimpleTypeRef): CapturedTypeRef? = asStableType(type) as? CapturedTypeRef

    override fun argumentType(argument: TypeArgumentRef): TypeRef =
        (argument as ArgumentWrapper).projection.type as TypeRef

    /**
     * Compares by equality with the reflected class of Any, so only that one constructor matches.
     */
    override fun isAnyConstructor(ctor: TypeCtorRef): Boolean = ctor == Reflect.factory.classOf(Any::class.java)

    override fun isInnerCtor(ctor: TypeCtorRef): Boolean = false

    override fun isOldCaptured(type: CapturedTypeRef): Boolean = false

    override fun capturedConstructor(type: CapturedTypeRef): CapturedCtorRef = (type as CapturedType).capturedCtor

    override fun isNothingConstructor(ctor: TypeCtorRef): Boolean = ctor == NothingCtor.INSTANCE

    override fun isClassConstructor(ctor: TypeCtorRef): Boolean = ctor is ClassifierCtor

    /**
     * Vertical placement never reverses, whatever the layout direction.
     */
    override fun arrangeVertically(density: DensityScope, totalSize: Int, sizes: IntArray, positions: IntArray) {
        Arrangements.place(totalSize, sizes, positions, false)
    }

    /**
     * Never returns true: a type whose constructor is Nothing makes it throw through
     * throwUnsupported, and every other type gives false.
     */
    override fun isNothing(type: SimpleTypeRef): Boolean {
        if (isNothingConstructor(constructorOf(type))) {
            throwUnsupported(type)
        }
        return false
    }

    /**
     * Reads the index-th argument either from a stable type through argumentAt or from an explicit
     * ArgumentList. Any other holder goes to Checks.failWith, and null is returned if that call
     * returns.
     */
    override fun argumentFromList(list: ArgumentHolder, index: Int): TypeArgumentRef? {
        if (list is StableTypeRef) {
            return argumentAt(list as TypeRef, index)
        }
        if (list is ArgumentList) {
            return list[index] as TypeArgumentRef
        }
        val builder = StringBuilder("unknown type argument list type: ").append(list)
        Checks.failWith(builder, ", ", Reflect.factory.classOf(list.javaClass))
        return null
    }

    override fun isClassType(type: SimpleTypeRef): Boolean = typeConstructor(type) is ClassifierCtor

    /**
     * True only for a ReflectClass whose modality is FINAL and whose kind is none of enum class,
     * enum entry or annotation class. Modality comes from the class metadata when present, else
     * from Java modifiers, where annotations and enums count as FINAL. Sealed is tested before
     * abstract because a sealed class can also carry the abstract modifier. A final Java class
     * without metadata thus gives true, while an enum gives false through the kind check.
     */
    override fun isFinalClassConstructor(ctor: TypeCtorRef): Boolean {
        if (ctor is ReflectClass) {
            val jClass = ctor.jClass
            val metadata = ctor.metadata()
            var modality: ClassModality? = if (metadata == null) {
                null
            } else {
                MetadataProps.flagReader.read(MetadataProps.properties[7], metadata) as ClassModality?
            }
            if (modality == null) {
                modality = if (!jClass.isAnnotation && !jClass.isEnum) {
                    if (ClassChecks.isSealed(jClass) == true) {
                        ClassModality.SEALED
                    } else if (Modifier.isAbstract(jClass.modifiers)) {
                        ClassModality.ABSTRACT
                    } else if (!Modifier.isFinal(jClass.modifiers)) {
                        ClassModality.OPEN
                    } else {
                        ClassModality.FINAL
                    }
                } else {
                    ClassModality.FINAL
                }
            }
            if (modality == ClassModality.FINAL && ctor.classKind() != ClassKindRef.ENUM_CLASS &&
                ctor.classKind() != ClassKindRef.ENUM_ENTRY && ctor.classKind() != ClassKindRef.ANNOTATION_CLASS
            ) {
                return true
            }
        }
        return false
    }

    /**
     * Only kinds 7, 8 and 23 have fixed names; every other kind uses the default Object string.
     */
    override fun toString(): String {
        return when (kind.toInt()) {
            7 -> "Start"
            8 -> "StructuralEqualityPolicy"
            23 -> "Arrangement#SpaceEvenly"
            else -> super.toString()
        }
    }

    override fun spacing(): Float = 0.0f

    /**
     * Wraps the raw projection at index; unlike argumentOrNull, an index outside the argument list
     * throws.
     */
    override fun argumentAt(type: TypeRef, index: Int): TypeArgumentRef =
        ArgumentWrapper((type as ReflectType).typeArguments()[index] as ArgProjection)

    /**
     * Bounds-checks first, so for a type with two arguments an index of 2 or -1 gives null, while
     * 0 or 1 gives the wrapped argument.
     */
    override fun argumentOrNull(type: SimpleTypeRef, index: Int): TypeArgumentRef? {
        if (index >= 0 && index < argumentCount(type)) {
            return argumentAt(type, index)
        }
        return null
    }

    /**
     * True when a flexible type's two bounds have different constructors, as with a list type
     * whose lower bound is mutable and whose upper bound is read-only. A simple type compares with
     * itself and gives false.
     */
    override fun hasDifferentBoundConstructors(type: TypeRef): Boolean =
        typeConstructor(lowerBoundOrSelf(type)) != typeConstructor(upperBoundOrSelf(type))

    /**
     * Uses the same ordinal mapping as varianceOf, but the parameter's variance is a non-null
     * value here, so there is no null case.
     */
    override fun parameterVariance(param: TypeParameterRef): VarianceKind? {
        return when ((param as TypeParamRef).variance().ordinal) {
            0 -> VarianceKind.INV
            1 -> VarianceKind.IN
            2 -> VarianceKind.OUT
            else -> throw NoWhenBranchMatchedException()
        }
    }

    override fun isMarkedNullable(type: TypeRef): Boolean = (type as ReflectType).isMarkedNullable()

    /**
     * Mirror of upperBoundOrSelf for the lower bound, with the same reasoning for the !!.
     */
    override fun lowerBoundOrSelf(type: TypeRef): SimpleTypeRef {
        val flexible = asFlexible(type)
        if (flexible != null) {
            return lowerBound(flexible)
        }
        return asSimpleType(type)!!
    }

    override fun recordConstructor(type: SimpleTypeRef, ctor: TypeCtorRef) {}

    /**
     * For captured types made by captureArguments, this is the in-projection's type and null
     * otherwise.
     */
    override fun loweredType(type: CapturedTypeRef): TypeRef? = (type as CapturedType).lowerType as TypeRef?

    override fun argumentsOf(type: SimpleTypeRef): ArgumentHolder = type as ArgumentHolder

    /**
     * A captured constructor answers with the supertypes list that captureArguments stored on it.
     * Any constructor that is not a classifier, type parameter or captured constructor throws
     * IllegalStateException naming its class.
     */
    override fun supertypesOf(ctor: TypeCtorRef): Collection<TypeRef> {
        if (ctor is ClassifierCtor) {
            return (ctor.supertypeList() as Iterable<ReflectType>).map { it as TypeRef }
        }
        if (ctor is TypeParamRef) {
            return (ctor.upperBounds as Iterable<ReflectType>).map { it as TypeRef }
        }
        if (ctor !is CapturedTypeCtor) {
            throw IllegalStateException(
                MiscOps.messageBuilder("Unsupported type constructor: ", ctor, " (")
                    .append(ctor.javaClass.name).append(')').toString()
            )
        }
        return (ctor.supertypes as ArrayList<ReflectType>).map { it as TypeRef }
    }

    companion object {
        /**
         * Volatile, so a write from one thread is seen by reads on others without locking.
         */
        @Volatile
        @JvmField
        var cachedFlag: Boolean? = null

        /** Whether the post menu offers "hide from my profile" (compared with TRUE); nothing in the tree sets it: on. */
        @JvmField var hideFromProfileEnabled: Boolean? = true

        /**
         * Twenty shared instances, one per kind from 0 to 19. Since the kind alone selects the
         * branch in install, sendPushTokens and toString, callers pick the instance for the branch
         * they need.
         */
        @JvmField val KIND_0 = MultiKindPolicy(0)
        @JvmField val KIND_1 = MultiKindPolicy(1)
        @JvmField val KIND_2 = MultiKindPolicy(2)
        @JvmField val KIND_3 = MultiKindPolicy(3)
        @JvmField val KIND_4 = MultiKindPolicy(4)
        @JvmField val KIND_5 = MultiKindPolicy(5)
        @JvmField val KIND_6 = MultiKindPolicy(6)
        @JvmField val KIND_7 = MultiKindPolicy(7)
        @JvmField val KIND_8 = MultiKindPolicy(8)
        @JvmField val KIND_9 = MultiKindPolicy(9)
        @JvmField val KIND_10 = MultiKindPolicy(10)
        @JvmField val KIND_11 = MultiKindPolicy(11)
        @JvmField val KIND_12 = MultiKindPolicy(12)
        @JvmField val KIND_13 = MultiKindPolicy(13)
        @JvmField val KIND_14 = MultiKindPolicy(14)
        @JvmField val KIND_15 = MultiKindPolicy(15)
        @JvmField val KIND_16 = MultiKindPolicy(16)
        @JvmField val KIND_17 = MultiKindPolicy(17)
        @JvmField val KIND_18 = MultiKindPolicy(18)
        @JvmField val KIND_19 = MultiKindPolicy(19)

        // Builds the filled text field colours once per scheme and reuses them while the selection colours match
        @JvmStatic
        fun filledFieldColors(scheme: AppColorScheme, selectionColors: SelectionColorsRef): FieldColors {
            // The cache lives on the scheme, so each scheme keeps one FieldColors. When only the
            // selection colours differ, the cached set is copied with the new selection and stored
            // back in its place.
            val cached = scheme.cachedFieldColors
            if (cached != null) {
                if (cached.selectionColors == selectionColors) {
                    return cached
                }
                val updated = FieldColors.withSelectionColors(cached, selectionColors)
                scheme.cachedFieldColors = updated
                return updated
            }
            val focusedText = SchemeColors.resolve(scheme, FilledFieldTokens.focusInputColor)
            val unfocusedText = SchemeColors.resolve(scheme, FilledFieldTokens.inputColor)
            val disabledInput = FilledFieldTokens.disabledInputColor
            val disabledInputColor = SchemeColors.resolve(scheme, disabledInput)
            val disabledOpacity = FilledFieldTokens.disabledInputOpacity
            val disabledText = ColorOps.withAlpha(disabledOpacity, disabledInputColor)
            val errorText = SchemeColors.resolve(scheme, FilledFieldTokens.errorInputColor)
            val containerToken = FilledFieldTokens.containerColor
            // All four container states resolve the same container token, so focus and error do
            // not change the container fill in this set.
            val focusedContainer = SchemeColors.resolve(scheme, containerToken)
            val unfocusedContainer = SchemeColors.resolve(scheme, containerToken)
            val disabledContainer = SchemeColors.resolve(scheme, containerToken)
            val errorContainer = SchemeColors.resolve(scheme, containerToken)
            val cursor = SchemeColors.resolve(scheme, FilledFieldTokens.caretColor)
            val errorCursor = SchemeColors.resolve(scheme, FilledFieldTokens.errorFocusCaretColor)
            val focusedIndicator = SchemeColors.resolve(scheme, FilledFieldTokens.focusActiveIndicatorColor)
            val unfocusedIndicator = SchemeColors.resolve(scheme, FilledFieldTokens.activeIndicatorColor)
            val disabledIndicatorColor = SchemeColors.resolve(scheme, FilledFieldTokens.disabledActiveIndicatorColor)
            val disabledIndicator = ColorOps.withAlpha(FilledFieldTokens.disabledActiveIndicatorOpacity, disabledIndicatorColor)
            val errorIndicator = SchemeColors.resolve(scheme, FilledFieldTokens.errorActiveIndicatorColor)
            val focusedLeadingIcon = SchemeColors.resolve(scheme, FilledFieldTokens.focusLeadingIconColor)
            val unfocusedLeadingIcon = SchemeColors.resolve(scheme, FilledFieldTokens.leadingIconColor)
            val disabledLeadingIconColor = SchemeColors.resolve(scheme, FilledFieldTokens.disabledLeadingIconColor)
            val disabledLeadingIcon = ColorOps.withAlpha(FilledFieldTokens.disabledLeadingIconOpacity, disabledLeadingIconColor)
            val errorLeadingIcon = SchemeColors.resolve(scheme, FilledFieldTokens.errorLeadingIconColor)
            val focusedTrailingIcon = SchemeColors.resolve(scheme, FilledFieldTokens.focusTrailingIconColor)
            val unfocusedTrailingIcon = SchemeColors.resolve(scheme, FilledFieldTokens.trailingIconColor)
            val disabledTrailingIconColor = SchemeColors.resolve(scheme, FilledFieldTokens.disabledTrailingIconColor)
            val disabledTrailingIcon = ColorOps.withAlpha(FilledFieldTokens.disabledTrailingIconOpacity, disabledTrailingIconColor)
            val errorTrailingIcon = SchemeColors.resolve(scheme, FilledFieldTokens.errorTrailingIconColor)
            val focusedLabel = SchemeColors.resolve(scheme, FilledFieldTokens.focusLabelColor)
            val unfocusedLabel = SchemeColors.resolve(scheme, FilledFieldTokens.labelColor)
            val disabledLabelColor = SchemeColors.resolve(scheme, FilledFieldTokens.disabledLabelColor)
            val disabledLabel = ColorOps.withAlpha(FilledFieldTokens.disabledLabelOpacity, disabledLabelColor)
            val errorLabel = SchemeColors.resolve(scheme, FilledFieldTokens.errorLabelColor)
            val placeholderToken = FilledFieldTokens.placeholderColor
            val focusedPlaceholder = SchemeColors.resolve(scheme, placeholderToken)
            val unfocusedPlaceholder = SchemeColors.resolve(scheme, placeholderToken)
            // The disabled placeholder, prefix and suffix reuse the disabled input opacity, and
            // the disabled placeholder takes the disabled input colour rather than the placeholder
            // token.
            val disabledPlaceholder = ColorOps.withAlpha(disabledOpacity, SchemeColors.resolve(scheme, disabledInput))
            val errorPlaceholder = SchemeColors.resolve(scheme, placeholderToken)
            val focusedSupporting = SchemeColors.resolve(scheme, FilledFieldTokens.focusSupportingColor)
            val unfocusedSupporting = SchemeColors.resolve(scheme, FilledFieldTokens.supportingColor)
            val disabledSupportingColor = SchemeColors.resolve(scheme, FilledFieldTokens.disabledSupportingColor)
            val disabledSupporting = ColorOps.withAlpha(FilledFieldTokens.disabledSupportingOpacity, disabledSupportingColor)
            val errorSupporting = SchemeColors.resolve(scheme, FilledFieldTokens.errorSupportingColor)
            val prefixToken = FilledFieldTokens.prefixColor
            val focusedPrefix = SchemeColors.resolve(scheme, prefixToken)
            val unfocusedPrefix = SchemeColors.resolve(scheme, prefixToken)
            val disabledPrefix = ColorOps.withAlpha(disabledOpacity, SchemeColors.resolve(scheme, prefixToken))
            val errorPrefix = SchemeColors.resolve(scheme, prefixToken)
            val suffixToken = FilledFieldTokens.suffixColor
            val focusedSuffix = SchemeColors.resolve(scheme, suffixToken)
            val unfocusedSuffix = SchemeColors.resolve(scheme, suffixToken)
            val disabledSuffix = ColorOps.withAlpha(disabledOpacity, SchemeColors.resolve(scheme, suffixToken))
            val errorSuffix = SchemeColors.resolve(scheme, suffixToken)
            val colors = FieldColors(
                focusedText, unfocusedText, disabledText, errorText,
                focusedContainer, unfocusedContainer, disabledContainer, errorContainer,
                cursor, errorCursor, selectionColors,
                focusedIndicator, unfocusedIndicator, disabledIndicator, errorIndicator,
                focusedLeadingIcon, unfocusedLeadingIcon, disabledLeadingIcon, errorLeadingIcon,
                focusedTrailingIcon, unfocusedTrailingIcon, disabledTrailingIcon, errorTrailingIcon,
                focusedLabel, unfocusedLabel, disabledLabel, errorLabel,
                focusedPlaceholder, unfocusedPlaceholder, disabledPlaceholder, errorPlaceholder,
                focusedSupporting, unfocusedSupporting, disabledSupporting, errorSupporting,
                focusedPrefix, unfocusedPrefix, disabledPrefix, errorPrefix,
                focusedSuffix, unfocusedSuffix, disabledSuffix, errorSuffix
            )
            // Storing the set before returning makes the next call with equal selection colours
            // return it from the cache.
            scheme.cachedFieldColors = colors
            return colors
        }

        /**
         * Returns the current client, or null when none is configured and Checks.illegalState
         * returns; getPrimaryClient below performs the same lookup.
         */
        @JvmStatic
        fun getSessionClient(): SessionHolder? {
            return SupabaseClientProvider.current() ?: run {
                Checks.illegalState("not_configured")
                null
            }
        }

        @JvmStatic
        fun getPrimaryClient(): SessionHolder? {
            return SupabaseClientProvider.current() ?: run {
                Checks.illegalState("not_configured")
                null
            }
        }

        /**
         * Declared to return Nothing, so overrides such as definitelyNotNullOf can be written as a
         * single expression; the message names the object it was called with.
         */
        @JvmStatic
        fun throwUnsupported(o: Any?): Nothing = throw ReflectionUnsupportedError(
            "This method should not be called on $o with a new kotlin-reflect implementation. " +
                "Please file an issue at https://kotl.in/issue"
        )

        // Offsets are two floats packed into a Long: start (0, 0), end (0, +Infinity)
        @JvmStatic
        fun verticalGradient(colors: List<*>): LinearGradient {
            // 0.0f has raw bits 0, so start is 0L; the first float sits in the high 32 bits and
            // the second in the low 32.
            val start = (0.0f.toRawBits().toLong() shl 32) or (0.0f.toRawBits().toLong() and 0xffffffffL)
            // Float.POSITIVE_INFINITY has raw bits 0x7F800000, so end is 0x000000007F800000L.
            // Masking the low word with 0xffffffffL keeps a set sign bit from spreading into the
            // high word.
            val end = (0.0f.toRawBits().toLong() shl 32) or
                (Float.POSITIVE_INFINITY.toRawBits().toLong() and 0xffffffffL)
            return LinearGradient(start, end, colors)
        }

        /** The key SampleMapper kind 24 registers the list's add handler under. */
        @JvmField val HANDLER_KEY = Any()
        /** The comment section's two policies (VoiceFeatureLambda); which kinds they are, the tree doesn't say: 0 and 1, a guess. */
        @JvmField val primary = KIND_0
        @JvmField val secondary = KIND_1
    }
}
