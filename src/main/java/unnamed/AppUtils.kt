/*
 * Gathers many unrelated helpers behind one class whose only state is the byte `kind`; the
 * companion holds preset instances and static helpers. The helpers cover feed post filtering,
 * device location lookup, a throttled last-active call to the server, Compose drawing of an
 * outlined text field border and its decoration box, declaration equivalence checks, constant
 * value conversion, JSON media type matching and flexible type creation. Shared state lives
 * outside the class: the per-user timestamp in shared preferences and the field colors cached on a
 * ThemeColors object. The Compose methods must run inside a composition, and every group they
 * start is ended on the same path.
 */
package unnamed

import android.app.Activity
import android.content.Context
import android.content.res.Resources
import android.graphics.Point
import android.graphics.Rect
import android.location.Location
import android.location.LocationManager
import android.os.Build
import android.os.Handler
import android.os.SystemClock
import android.util.Log
import android.webkit.WebView
import com.evmevia.app.R
import com.evmevia.app.core.model.Post
import io.github.jan.supabase.auth.user.UserInfo
import java.time.Instant
import java.util.concurrent.Executor
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.reflect.jvm.internal.impl.builtins.PrimitiveType as PrimitiveKind
import org.chromium.support_lib_boundary.StaticsBoundaryInterface
import org.chromium.support_lib_boundary.WebViewProviderBoundaryInterface

/**
 * Each instance implements every listed interface at once, and `kind` is the only field. Only
 * toString reads `kind`; every other method behaves the same for every kind.
 */
class AppUtils(@JvmField val kind: Byte) : ComponentCreator, WindowFrameSource, EquivalencePolicy, ClassPartsSource,
    WebViewFactoryStub, NeighborSource, FlexibleTypeMaker, LockHandle, ContentMatcher, AuxiliaryContract,
    DeclarationFilter {
    companion object {
        /**
         * Preset shared instances that differ only in `kind`, so callers can compare them by
         * identity.
         */
        @JvmField
        val VALUE_1 = AppUtils(1)
        @JvmField
        val VALUE_2 = AppUtils(2)
        @JvmField
        val VALUE_3 = AppUtils(3)
        @JvmField
        val VALUE_4 = AppUtils(4)
        @JvmField
        val VALUE_5 = AppUtils(5)
        @JvmField
        val EMPTY_BOX: ValueHolder = object : ValueHolder(null) {}
        @JvmField
        val NEVER_EQUAL_POLICY = AppUtils(25)
        @JvmField
        val VALUE_8 = AppUtils(8)
        @JvmField
        val VALUE_9 = AppUtils(9)
        @JvmField
        val VALUE_10 = AppUtils(10)
        @JvmField
        val VALUE_11 = AppUtils(11)
        @JvmField
        val VALUE_12 = AppUtils(12)
        @JvmField
        val VALUE_13 = AppUtils(13)
        @JvmField
        val VALUE_14 = AppUtils(14)
        @JvmField
        val VALUE_15 = AppUtils(15)
        @JvmField
        val VALUE_16 = AppUtils(16)
        /**
         * One shared zero-length array handed out by getEmptyStrings, so no call allocates a new
         * array.
         */
        @JvmField
        val EMPTY_STRINGS: Array<String> = arrayOf()
        @JvmField
        val VALUE_18 = AppUtils(18)
        @JvmField
        val VALUE_19 = AppUtils(19)
        @JvmField
        val VALUE_20 = AppUtils(20)
        @JvmField
        val VALUE_21 = AppUtils(21)
        @JvmField
        val VALUE_22 = AppUtils(22)
        @JvmField
        val VALUE_23 = AppUtils(23)
        @JvmField
        val VALUE_24 = AppUtils(24)
        @JvmField
        val VALUE_25 = AppUtils(25)
        @JvmField
        val VALUE_26 = AppUtils(26)
        @JvmField
        val VALUE_27 = AppUtils(27)
        @JvmField
        val VALUE_28 = AppUtils(28)

        @JvmStatic
        fun filterPosts(posts: ArrayList<Post>): List<Post> {
            return posts.filter { it.images?.firstOrNull() != null }.take(3)
        }

        // Drops posts of blocked users, hidden profiles and posts whose expiry lies in the past.
        @JvmStatic
        fun filterRecentPosts(all: List<Post>, blockedIds: Set<String>): ArrayList<Post> {
            // Reads the clock once so every post is judged against the same instant.
            val now = Instant.now()
            // The user id is lowercased before lookup, so blockedIds must hold lowercase ids to
            // match. A null profileHidden counts as visible.
            return ArrayList(all
                .filter { it.userId.lowercase() !in blockedIds && it.profileHidden != true }
                .filter { Post.parseInstant(it.expiresAt)?.isAfter(now) ?: true })
        }

        @JvmStatic
        fun firstNonBlankText(posts: ArrayList<Post>): String? {
            val t = posts.firstOrNull()?.locationName?.trim()
            // A name that is only whitespace trims to empty and becomes null, so callers never get
            // a blank string.
            return t?.ifEmpty { null }
        }

        @JvmStatic
        fun defaultFieldColors(changed: Int, composer: Composer): FieldColors {
            return cachedColorScheme(composer.consume(SchemeColors.LOCAL_SCHEME) as ThemeColors, composer)
        }

        @JvmStatic
        fun hashToHue(s: String): Double {
            // Uses the same rolling 31-multiplier fold as String.hashCode, and Int overflow wraps
            // silently.
            val h = s.fold(0) { acc, c ->
                acc * 31 + c.code
            }
            // The unsigned remainder turns a negative hash into a bucket in 0..7, which a signed %
            // would not. Example: "a" has code 97, 97 mod 8 = 1, so the hue is 1*30+90 = 120.0.
            // The empty string gives 0, so 90.0.
            val bucket = Integer.remainderUnsigned(h, 8)
            return bucket * 30 + 90.0
        }

        @JvmStatic
        fun buildArrayValue(list: List<Any?>, module: TypeModule?, kind: PrimitiveKind): ArrayConst {
            val values = list.asSequence().mapNotNull { toConstantValue(null, it) }.toList()
            if (module != null) {
                return TypedArrayConst(values, module.builtIns().primitiveArrayType(kind))
            }
            return ArrayConst(values) { target: TypeModule -> target.builtIns().primitiveArrayType(kind) }
        }

        @JvmStatic
        fun toConstantValue(module: ModuleHandle?, value: Any?): ConstValue? {
            return when (value) {
                is Byte -> ByteConst(value)
                is Short -> ShortConst(value)
                is Int -> IntConst(value)
                is Long -> LongConst(value)
                is Char -> CharConst(value)
                is Float -> ScalarConst(value)
                is Double -> ScalarConst(value)
                is Boolean -> ScalarConst(value)
                is String -> StringConst(value)
                is ByteArray -> buildArrayValue(value.toList(), module, PrimitiveKind.BYTE)
                is ShortArray -> buildArrayValue(value.toList(), module, PrimitiveKind.SHORT)
                is IntArray -> buildArrayValue(value.toList(), module, PrimitiveKind.INT)
                is LongArray -> buildArrayValue(value.toList(), module, PrimitiveKind.LONG)
                is CharArray -> buildArrayValue(value.toList(), module, PrimitiveKind.CHAR)
                is FloatArray -> buildArrayValue(value.toList(), module, PrimitiveKind.FLOAT)
                is DoubleArray -> buildArrayValue(value.toList(), module, PrimitiveKind.DOUBLE)
                is BooleanArray -> buildArrayValue(value.toList(), module, PrimitiveKind.BOOLEAN)
                // A null input yields a NullConst rather than null, so callers can tell an
                // explicit null apart from an unsupported type.
                null -> NullConst(null)
                else -> null
            }
        }

        // Returns the cached field colors of the scheme, rebuilding them when missing.
        @JvmStatic
        fun cachedColorScheme(scheme: ThemeColors, composer: Composer): FieldColors {
            // The branches below open replace groups with different keys for the missing and
            // cached cases, so the composer's group structure stays consistent across
            // recompositions. Every startReplaceGroup is paired with endGroup.
            var cached = scheme.cachedFieldColors
            if (cached == null) {
                composer.startReplaceGroup(390452338)
                composer.endGroup(false)
            } else {
                composer.startReplaceGroup(390452339)
                val selection = composer.consume(SelectionColorLocals.LOCAL) as SelectionColors
                // When the selection colors from the composition local have changed, a copy
                // carrying the new ones replaces the cache. The cache therefore always holds the
                // current selection colors.
                if (cached.selectionColors != selection) {
                    cached = FieldColors.withSelectionColors(cached, selection)
                    scheme.cachedFieldColors = cached
                }
                composer.endGroup(false)
            }
            // Builds the full set on first use. Disabled text, icon, label, supporting, prefix and
            // suffix colors use 0.38 alpha, and the disabled indicator uses 0.12. All four
            // container colors are transparent. Focused, unfocused and error placeholders share
            // the placeholder token, while the disabled placeholder uses the disabled text token.
            if (cached == null) {
                composer.startReplaceGroup(-1788321191)
                val textDisabled = FieldColorTokens.TEXT_DISABLED
                val transparent = PackedColor.TRANSPARENT
                val placeholder = FieldColorTokens.PLACEHOLDER
                val prefix = FieldColorTokens.PREFIX
                val suffix = FieldColorTokens.SUFFIX
                val colors = FieldColors(
                    SchemeColors.fromToken(scheme, FieldColorTokens.TEXT_FOCUSED),
                    SchemeColors.fromToken(scheme, FieldColorTokens.TEXT_UNFOCUSED),
                    PackedColor.withAlpha(0.38f, SchemeColors.fromToken(scheme, textDisabled)),
                    SchemeColors.fromToken(scheme, FieldColorTokens.TEXT_ERROR),
                    transparent,
                    transparent,
                    transparent,
                    transparent,
                    SchemeColors.fromToken(scheme, FieldColorTokens.CURSOR),
                    SchemeColors.fromToken(scheme, FieldColorTokens.CURSOR_ERROR),
                    composer.consume(SelectionColorLocals.LOCAL) as SelectionColors,
                    SchemeColors.fromToken(scheme, FieldColorTokens.INDICATOR_FOCUSED),
                    SchemeColors.fromToken(scheme, FieldColorTokens.INDICATOR_UNFOCUSED),
                    PackedColor.withAlpha(0.12f, SchemeColors.fromToken(scheme, FieldColorTokens.INDICATOR_DISABLED)),
                    SchemeColors.fromToken(scheme, FieldColorTokens.INDICATOR_ERROR),
                    SchemeColors.fromToken(scheme, FieldColorTokens.LEADING_ICON_FOCUSED),
                    SchemeColors.fromToken(scheme, FieldColorTokens.LEADING_ICON_UNFOCUSED),
                    PackedColor.withAlpha(0.38f, SchemeColors.fromToken(scheme, FieldColorTokens.LEADING_ICON_DISABLED)),
                    SchemeColors.fromToken(scheme, FieldColorTokens.LEADING_ICON_ERROR),
                    SchemeColors.fromToken(scheme, FieldColorTokens.TRAILING_ICON_FOCUSED),
                    SchemeColors.fromToken(scheme, FieldColorTokens.TRAILING_ICON_UNFOCUSED),
                    PackedColor.withAlpha(0.38f, SchemeColors.fromToken(scheme, FieldColorTokens.TRAILING_ICON_DISABLED)),
                    SchemeColors.fromToken(scheme, FieldColorTokens.TRAILING_ICON_ERROR),
                    SchemeColors.fromToken(scheme, FieldColorTokens.LABEL_FOCUSED),
                    SchemeColors.fromToken(scheme, FieldColorTokens.LABEL_UNFOCUSED),
                    PackedColor.withAlpha(0.38f, SchemeColors.fromToken(scheme, FieldColorTokens.LABEL_DISABLED)),
                    SchemeColors.fromToken(scheme, FieldColorTokens.LABEL_ERROR),
                    SchemeColors.fromToken(scheme, placeholder),
                    SchemeColors.fromToken(scheme, placeholder),
                    PackedColor.withAlpha(0.38f, SchemeColors.fromToken(scheme, textDisabled)),
                    SchemeColors.fromToken(scheme, placeholder),
                    SchemeColors.fromToken(scheme, FieldColorTokens.SUPPORTING_TEXT_FOCUSED),
                    SchemeColors.fromToken(scheme, FieldColorTokens.SUPPORTING_TEXT_UNFOCUSED),
                    PackedColor.withAlpha(0.38f, SchemeColors.fromToken(scheme, FieldColorTokens.SUPPORTING_TEXT_DISABLED)),
                    SchemeColors.fromToken(scheme, FieldColorTokens.SUPPORTING_TEXT_ERROR),
                    SchemeColors.fromToken(scheme, prefix),
                    SchemeColors.fromToken(scheme, prefix),
                    PackedColor.withAlpha(0.38f, SchemeColors.fromToken(scheme, prefix)),
                    SchemeColors.fromToken(scheme, prefix),
                    SchemeColors.fromToken(scheme, suffix),
                    SchemeColors.fromToken(scheme, suffix),
                    PackedColor.withAlpha(0.38f, SchemeColors.fromToken(scheme, suffix)),
                    SchemeColors.fromToken(scheme, suffix)
                )
                // Stored on the scheme object itself, so every later call with the same scheme
                // reuses this set until the selection colors change.
                scheme.cachedFieldColors = colors
                composer.endGroup(false)
                return colors
            }
            // An empty group on the cached path mirrors the build group above, keeping both paths
            // structurally alike.
            composer.startReplaceGroup(-1788515437)
            composer.endGroup(false)
            return cached
        }

        @JvmStatic
        fun hasMatchingCodePoint(s: String?): Boolean = s != null && s.codePoints().anyMatch(CodePointMatcher())

        // Follows single overridden declarations of kind 2 down to the one that carries the source.
        @JvmStatic
        fun expandToClassifier(decl: CallableDecl): SourceRef? {
            // The loop stops at the first declaration that is not overridable or whose kindCode is
            // not 2, and returns that declaration's source.
            var current = decl
            while (current is OverridableDecl) {
                if (current.kindCode() != 2) {
                    break
                }
                // singleOrNull yields null for zero or several overridden declarations, so
                // ambiguous or root cases end the walk with null.
                current = current.overridden().singleOrNull() as OverridableDecl? ?: return null
            }
            return current.source()
        }
    }

    // Records the user's last activity on the server at most once per hour.
    suspend fun touchLastActive(context: Context, nowMillis: Long) {
        // Returns silently when there is no client, no signed-in user or no user key, so nothing
        // is written in those cases.
        val client = SessionHolder.client() ?: return
        val info: UserInfo = AuthAccess.auth(client).currentUserOrNull() ?: return
        val userKey = info.i ?: return
        // The timestamp is keyed by user, so each account on the device is throttled separately.
        val prefs = context.applicationContext.getSharedPreferences("rind_last_active", 0)
        val lastWrite = prefs.getLong(userKey, 0L)
        // Skips only when the last write was less than 3,600,000 ms ago and not in the future.
        // Example: last write 1,000,000, now 2,000,000, the gap is 1,000,000, so no call is made.
        // If the clock moved backwards (now < lastWrite), the call proceeds.
        if (lastWrite > 0L && nowMillis - lastWrite < 3_600_000L && nowMillis >= lastWrite) {
            return
        }
        // A failing call is swallowed here instead of propagating to the caller.
        val result = runCatching {
            DataAccess.database(client).rpc("touch_last_active")
        }
        // The time is recorded only after a successful call, so a failed attempt is retried on the
        // next invocation instead of waiting an hour.
        if (result.isSuccess) {
            prefs.edit().putLong(userKey, nowMillis).apply()
        }
    }

    override fun areEqual(o1: Any?, o2: Any?): Boolean {
        // Always false, even for the same object, so any policy using it treats every assignment
        // as a change.
        return false
    }

    override fun createExecutor(container: ComponentLookup): Any {
        // Looks up the Executor registered under ExecutorQualifier and wraps it. The cast throws
        // ClassCastException if that key maps to a non-Executor.
        val executor = container.get(QualifiedKey(ExecutorQualifier::class.java, Executor::class.java)) as Executor
        return ExecutorBackedComponent(executor)
    }

    /**
     * Always empty, whatever declaration is passed.
     */
    override fun getEmptyList(decl: ClassDecl): Collection<*> = emptyList<Any?>()

    override fun getVisibleFrame(activity: Activity): Rect {
        // getRectSize gives the app area without system decorations; the steps below add the
        // navigation bar back when it sits on an edge.
        val visibleFrame = Rect()
        val display = activity.windowManager.defaultDisplay
        display.getRectSize(visibleFrame)

        // In multi-window mode the frame is returned as measured.
        if (!activity.isInMultiWindowMode) {
            val realSize = Point()
            display.getRealSize(realSize)

            val resources = activity.resources
            val navigationBarHeightId = resources.getIdentifier("navigation_bar_height", "dimen", "android")
            // When the platform dimension is absent the height is 0, so the edge checks below add
            // nothing.
            val navigationBarHeight = if (navigationBarHeightId > 0) resources.getDimensionPixelSize(navigationBarHeightId) else 0

            // A bottom edge plus bar height equal to the real height means the bar is at the
            // bottom. Example: bottom 2280, bar 120, real height 2400, so the bottom becomes 2400.
            // Otherwise the right edge is tested the same way for a side bar.
            if (visibleFrame.bottom + navigationBarHeight == realSize.y) {
                visibleFrame.bottom += navigationBarHeight
            } else if (visibleFrame.right + navigationBarHeight == realSize.x) {
                visibleFrame.right += navigationBarHeight
            }
        }
        return visibleFrame
    }

    override fun createWebView(webView: WebView): WebViewProviderBoundaryInterface {
        // Always throws; nothing in this class builds a WebView provider.
        throw UnsupportedOperationException("This should never happen, if this method was called it means we're trying to reach into WebView APK code on an incompatible device. This most likely means the current method is being called too early, or is being called on start-up rather than lazily")
    }

    /**
     * Always empty, whatever declaration is passed.
     */
    override fun getEmptyCollection(decl: ClassDecl): Collection<*> = emptyList<Any?>()

    /**
     * Returns the shared instance, not a fresh array.
     */
    override fun getEmptyStrings(): Array<String> = EMPTY_STRINGS

    /**
     * Casts without checking, so a non-OverridableDecl argument throws. The overridden set comes
     * from the original declaration, not from `o` itself.
     */
    override fun getArgumentsIterable(o: Any?): Iterable<*> = (o as OverridableDecl).original().overridden()

    /**
     * Always empty, whatever declaration is passed.
     */
    override fun getEmptyAnnotations(decl: ClassDecl): Collection<*> = emptyList<Any?>()

    override fun getStatics(): StaticsBoundaryInterface {
        // Always throws, like createWebView, so statics are never available through this object.
        throw UnsupportedOperationException("This should never happen, if this method was called it means we're trying to reach into WebView APK code on an incompatible device. This most likely means the current method is being called too early, or is being called on start-up rather than lazily")
    }

    override fun isNotDeprecated(decl: ClassDecl, function: FunctionDecl): Boolean =
        !function.getAnnotations().hasAnnotation(FilterAnnotations.MARKER)

    /**
     * Always empty, whatever name or declaration is passed.
     */
    override fun getEmptySupertypes(name: DeclName, decl: ClassDecl): Collection<*> = emptyList<Any?>()

    override fun createFlexibleType(proto: ProtoType, typeId: String, lower: SimpleTypeRef, upper: SimpleTypeRef): TypeNode {
        // Any id other than the platform-type id becomes an error type whose arguments carry the
        // id and both bounds as text.
        if (typeId != "kotlin.jvm.PlatformType") {
            return ErrorTypes.create(ErrorKind.ERROR_FLEXIBLE_TYPE, arrayOf(typeId, lower.toString(), upper.toString()))
        }
        // With the flag extension present, a marked flexible type is built and the bounds are
        // checked before it is returned. Without it, the common helper builds an ordinary flexible
        // type.
        if (proto.hasExtension(TypeExtensions.FLEX_FLAG)) {
            val flexible = MarkedFlexibleType(lower, upper, 0)
            TypeChecker.DEFAULT.check(lower, upper)
            return flexible
        }
        return CommonHelpers.flexibleType(lower, upper)
    }

    fun renderCard(
        enabled: Boolean,
        interactions: InteractionFlow,
        modifier: UiModifier?,
        colors: FieldColors,
        shape: OutlineShape,
        focusedWidth: Float,
        unfocusedWidth: Float,
        composer: Composer,
        changed: Int,
        defaults: Int
    ) {
        var focusedW = focusedWidth
        var unfocusedW = unfocusedWidth
        // Each parameter adds a pair of dirty bits: the higher value when the composer reports a
        // change and the lower when it does not. Together they decide whether the body may be
        // skipped.
        composer.startRestartGroup(1035477640)
        var dirtyHead = (if (composer.changedBoolean(enabled)) 4 else 2) or changed or
            (if (composer.changedBoolean(false)) 32 else 16) or (if (composer.changedObject(interactions)) 256 else 128)
        // A set default bit for the modifier means the caller left it out. It is then treated as
        // settled and replaced later with EmptyModifier.
        val modifierDefaulted = defaults and 8
        var currentModifier: UiModifier?
        if (modifierDefaulted != 0) {
            dirtyHead = dirtyHead or 0xc00
            currentModifier = modifier
        } else if ((changed and 0xc00) == 0) {
            currentModifier = modifier
            dirtyHead = dirtyHead or if (composer.changedObject(modifier)) 2048 else 1024
        } else {
            currentModifier = modifier
        }
        var dirty = dirtyHead or (if (composer.changedObject(colors)) 16384 else 8192) or
            (if (composer.changedObject(shape)) 131072 else 65536)
        // A width is compared only when the caller's `changed` bits carry no state for it. A
        // defaulted width counts as unchanged, because the default is constant.
        if ((0x180000 and changed) == 0) {
            val bits = if ((defaults and 0x40) == 0 && composer.changedFloat(focusedW)) 1048576 else 524288
            dirty = dirty or bits
        }
        if ((0xc00000 and changed) == 0) {
            val bits = if ((defaults and 0x80) == 0 && composer.changedFloat(unfocusedW)) 8388608 else 4194304
            dirty = dirty or bits
        }
        // The body runs unless the composer allows skipping and the dirty bits show every
        // parameter unchanged. Otherwise the previous output is kept through skipToGroupEnd.
        if (composer.shouldExecute(dirty and 1, (0x2492493 and dirty) != 38347922)) {
            composer.startDefaults()
            // On a restart whose defaults are still valid, defaults are not recomputed, and the
            // stored values are kept. Only the dirty bits of defaulted widths are cleared.
            if ((changed and 1) != 0 && !composer.isDefaultsInvalid()) {
                composer.skipToGroupEnd()
                if ((defaults and 0x40) != 0) {
                    dirty = dirty and 0x380000.inv()
                }
                if ((defaults and 0x80) != 0) {
                    dirty = dirty and 0x1c00000.inv()
                }
            } else {
                // On a fresh pass, omitted arguments get their defaults: EmptyModifier, 2.0f
                // focused width and 1.0f unfocused width.
                if (modifierDefaulted != 0) {
                    currentModifier = EmptyModifier.INSTANCE
                }
                if ((defaults and 0x40) != 0) {
                    dirty = dirty and 0x380000.inv()
                    focusedW = 2.0f
                }
                if ((defaults and 0x80) != 0) {
                    dirty = dirty and 0x1c00000.inv()
                    unfocusedW = 1.0f
                }
            }
            composer.endDefaults()
            // The focus state gathered from the interaction flow drives both the color and the
            // width chosen below.
            val focused = CommonHelpers.collectFocusState(interactions, composer, (dirty shr 6) and 0xe).value as Boolean
            val stateColor = colors.stateColor(enabled, focused)
            val effects = MotionToken.FastEffects
            val colorSpec = MotionSpecs.specFor(effects, composer)
            val animatedColor: ValueState
            // Enabled fields animate toward the state color. Disabled fields take it at once
            // through rememberUpdated, so no transition plays.
            if (enabled) {
                composer.startReplaceGroup(-1674507999)
                animatedColor = ColorAnimations.animate(stateColor, colorSpec, composer)
                composer.endGroup(false)
            } else {
                composer.startReplaceGroup(-1674427244)
                animatedColor = StateHelpers.rememberUpdated(PackedColor(stateColor), composer)
                composer.endGroup(false)
            }
            val widthSpec = MotionSpecs.specFor(MotionToken.FastSpatial, composer)
            val animatedWidth: ValueState
            // A disabled field always uses the unfocused width, even when focused.
            if (enabled) {
                composer.startReplaceGroup(-1674245832)
                animatedWidth = DpAnimations.animate(if (focused) focusedW else unfocusedW, widthSpec, composer)
                composer.endGroup(false)
            } else {
                composer.startReplaceGroup(-1674063769)
                animatedWidth = StateHelpers.rememberUpdated(DpUnit(unfocusedW), composer)
                composer.endGroup(false)
            }
            // The stroke is rebuilt from the current animated width and color, so it follows both
            // animations frame by frame.
            val strokeState = StateHelpers.rememberUpdated(
                StrokeFactory.of((animatedWidth.value as DpUnit).amount, (animatedColor.value as PackedColor).value),
                composer
            )
            // The fill picks the disabled, focused or unfocused color in that priority: disabled
            // wins over focus.
            val fillColor = ColorAnimations.animate(
                if (!enabled) colors.disabledColor else if (focused) colors.focusedColor else colors.unfocusedColor,
                MotionSpecs.specFor(effects, composer),
                composer
            )
            val stroke = strokeState.value as StrokeSpec
            val width = stroke.width
            val brush = stroke.brush
            // The border is chained onto the resolved modifier using the same shape as the fill,
            // so both outlines coincide.
            val bordered = currentModifier!!.chain(BorderElement(width, brush, shape))
            // The supplier reads fillColor's value through a property reference at draw time, so
            // drawing sees the latest animated color.
            val supplier = ColorSupplier(fillColor::value)
            SurfaceBox.render(DrawModifiers.behind(bordered, ShapedFillDrawer(shape, supplier, 6)), composer, 0)
        } else {
            composer.skipToGroupEnd()
        }
        // The restart block reruns this method with the resolved modifier and widths but the
        // original `changed` and `defaults` bits.
        val scope = composer.endRestartGroup()
        if (scope != null) {
            scope.updateBlock = RenderCardRestart(
                this, enabled, interactions, currentModifier, colors, shape, focusedW, unfocusedW, changed, defaults
            )
        }
    }

    fun outlinedDecorationBox(
        value: String,
        innerField: (Any?, Any?) -> Any?,
        enabled: Boolean,
        singleLine: Boolean,
        transform: TextTransform,
        interactions: InteractionFlow,
        label: ((Any?, Any?) -> Any?)?,
        placeholder: ((Any?, Any?) -> Any?)?,
        leadingIcon: ((Any?, Any?) -> Any?)?,
        trailingIcon: ((Any?, Any?) -> Any?)?,
        colors: FieldColors,
        padding: FieldPadding?,
        container: ComposableBlock?,
        composer: Composer,
        changed: Int
    ) {
        composer.startRestartGroup(-1732281618)
        var dirty: Int
        // Each parameter is compared only when the caller's `changed` bits hold no state for it;
        // otherwise those bits are reused as they are.
        if ((changed and 6) == 0) {
            dirty = (if (composer.changedObject(value)) 4 else 2) or changed
        } else {
            dirty = changed
        }
        if ((changed and 0x30) == 0) {
            dirty = dirty or if (composer.changedInstance(innerField)) 32 else 16
        }
        if ((changed and 0x180) == 0) {
            dirty = dirty or if (composer.changedBoolean(enabled)) 256 else 128
        }
        val changedMarker = 2048
        if ((changed and 0xc00) == 0) {
            dirty = dirty or if (composer.changedBoolean(singleLine)) 2048 else 1024
        }
        val unchangedMarker = 8192
        if ((changed and 0x6000) == 0) {
            dirty = dirty or if (composer.changedObject(transform)) 16384 else 8192
        }
        if ((0x30000 and changed) == 0) {
            dirty = dirty or if (composer.changedObject(interactions)) 131072 else 65536
        }
        if ((changed and 0x180000) == 0) {
            dirty = dirty or if (composer.changedBoolean(false)) 1048576 else 524288
        }
        if ((changed and 0xc00000) == 0) {
            dirty = dirty or if (composer.changedInstance(label)) 8388608 else 4194304
        }
        if ((changed and 0x6000000) == 0) {
            dirty = dirty or if (composer.changedInstance(placeholder)) 67108864 else 33554432
        }
        if ((changed and 0x30000000) == 0) {
            dirty = dirty or if (composer.changedInstance(leadingIcon)) 536870912 else 268435456
        }
        // A second dirty word covers the remaining parameters. Several of its slots compare null
        // or fixed bits, so they never report a change from caller data.
        val dirtyExtra = 0xd80000 or (if (composer.changedInstance(trailingIcon)) 4 else 2) or
            (if (composer.changedInstance(null)) 32 else 16) or (if (composer.changedInstance(null)) 256 else 128) or
            (if (!composer.changedInstance(null)) 1024 else changedMarker) or
            (if (composer.changedObject(colors)) 16384 else unchangedMarker) or 0x10000
        val currentPadding: FieldPadding?
        if (composer.shouldExecute(
                dirty and 1,
                (dirty and 0x12492493) != 306783378 || (dirtyExtra and 0x492493) != 4793490
            )
        ) {
            composer.startDefaults()
            val dirtyDefaults: Int
            // On a restart with valid defaults, the caller's padding is kept. On a fresh pass,
            // padding is always 16 on every side, whatever was passed.
            if ((changed and 1) != 0 && !composer.isDefaultsInvalid()) {
                composer.skipToGroupEnd()
                dirtyDefaults = dirtyExtra and 0x70000.inv()
                currentPadding = padding
            } else {
                currentPadding = EdgePadding(16.0f, 16.0f, 16.0f, 16.0f)
                dirtyDefaults = dirtyExtra and 0x70000.inv()
            }
            composer.endDefaults()
            // The transformed text is recomputed only when the value or the transform reported a
            // change, or when the slot is still empty. Otherwise the remembered result is reused.
            val invalid = (if ((dirty and 0xe) == 4) 1 else 0) or (if ((dirty and 0xe000) == 16384) 1 else 0)
            var remembered = composer.rememberedValue()
            if (invalid != 0 || remembered === ComposerSlots.EMPTY) {
                remembered = transform.apply(RichText(value))
                composer.updateRememberedValue(remembered)
            }
            // The decoration receives the plain transformed text, not the raw value.
            val shownText = (remembered as TransformResult).text.plain
            val decoration = FieldDecoration()
            val labelBlock: ks0?
            if (label == null) {
                composer.startReplaceGroup(1927058812)
                composer.endGroup(false)
                labelBlock = null
            } else {
                composer.startReplaceGroup(1927058813)
                labelBlock = ComposableLambdas.remember(-1459717586, LabelWrapper(label, 1), composer)
                composer.endGroup(false)
            }
            val shifted = dirty shr 9
            val shiftedDefaults = dirtyDefaults shl 21
            // Repacks this method's dirty bits into the positions FieldDecorator.decorate reads
            // for its own parameters. The shifts must change if the parameter order of either
            // method changes.
            val flags = ((dirty shl 3) and 0x380) or 6 or (shifted and 0x70000) or (shifted and 0x380000) or
                (shiftedDefaults and 0x1c00000) or (shiftedDefaults and 0xe000000) or (shiftedDefaults and 0x70000000)
            val flagsExtra = (shifted and 0x1c00) or
                ((dirty and 0x380) or (((dirtyDefaults shr 9) and 0xe) or ((dirty shr 6) and 0x70))) or
                ((dirty shr 3) and 0xe000) or ((dirtyDefaults shl 6) and 0x380000) or 0xc00000
            // Always uses the outlined style; the remembered text, the resolved padding and the
            // colors pass straight through.
            FieldDecorator.decorate(
                FieldStyle.Outlined, shownText, innerField, decoration, labelBlock, placeholder, leadingIcon,
                trailingIcon, singleLine, enabled, interactions, currentPadding, colors, container, composer,
                flags, flagsExtra
            )
        } else {
            // When skipped, the caller's padding is passed on to the restart block unchanged.
            composer.skipToGroupEnd()
            currentPadding = padding
        }
        val scope = composer.endRestartGroup()
        if (scope != null) {
            // The restart block reruns this method with the same arguments and the resolved
            // padding.
            scope.updateBlock = OutlinedFieldRestart(
                this, value, innerField, enabled, singleLine, transform, interactions, label, placeholder,
                leadingIcon, trailingIcon, colors, currentPadding, container, changed
            )
        }
    }

    /**
     * Does nothing, so lock and unlock give no mutual exclusion.
     */
    override fun lock() {
    }

    fun areTypesEqual(c1: DeclNode?, c2: DeclNode?, matchSources: Boolean): Boolean {
        // Class declarations are equal when their constructor keys match, whatever their identity.
        if (c1 is ClassDecl && c2 is ClassDecl) {
            val first: ClassifierDecl = c1
            val second: ClassifierDecl = c2
            return first.constructorKey() == second.constructorKey()
        }
        if (c1 is TypeParamDecl && c2 is TypeParamDecl) {
            return arePropertiesEquivalent(c1, c2, matchSources, MatcherFunctions.DEFAULT_MATCHER)
        }
        // The same callable is always equal to itself. Different callables need the same name; the
        // same kind flag when both are property-like; either different containers, or source
        // matching with the same source reached through expandToClassifier; and neither may be
        // excluded.
        if (c1 is CallableDecl && c2 is CallableDecl) {
            if (c1 != c2) {
                if (c1.getName() == c2.getName()
                    && (c1 !is PropertyLikeDecl || c2 !is PropertyLikeDecl || c1.kindFlag() == c2.kindFlag())
                    && (c1.container() != c2.container()
                        || matchSources && expandToClassifier(c1) == expandToClassifier(c2))
                    && !DeclChecks.isExcluded(c1) && !DeclChecks.isExcluded(c2)
                ) {
                    val container1 = c1.container()
                    val container2 = c2.container()
                    // The containers must be non-overridable and themselves equal, checked
                    // recursively through this method.
                    if (container1 !is OverridableDecl && container2 !is OverridableDecl
                        && areTypesEqual(container1, container2, matchSources)
                    ) {
                        val checker = OverrideChecker(EquivalenceMatcher(1, c1, c2, matchSources))
                        // The override check must succeed with code 1 in both directions, so a
                        // one-way override does not count as equal.
                        if (checker.check(c1, c2, null, true).resultCode() == 1
                            && checker.check(c2, c1, null, true).resultCode() == 1
                        ) {
                            return true
                        }
                    }
                }
                return false
            }
            return true
        }
        if (c1 is ScriptDecl && c2 is ScriptDecl) {
            // Scripts compare by payload. Both are cast to ScriptDeclImpl, so another
            // implementation throws here.
            return (c1 as ScriptDeclImpl).payload == (c2 as ScriptDeclImpl).payload
        }
        // Any other pairing, including mixed kinds, falls back to plain equals.
        return c1 == c2
    }

    override fun accept(type: MimeType): Boolean {
        // The JSON type itself is accepted at once, before any string work.
        if (type.matches(MimeTypes.JSON)) return true
        // Parameters are stripped before the text test so they cannot hide the suffix. Example: a
        // type rendered as "application/ld+json" passes, while "text/x+json" fails the prefix
        // test.
        val str = (if (type.parameters.isNotEmpty()) MimeType(type.type, type.subtype, emptyList()) else type).toString()
        return str.startsWith("application/", ignoreCase = true) && str.endsWith("+json", ignoreCase = true)
    }

    fun arePropertiesEquivalent(
        n1: TypeParamDecl, n2: TypeParamDecl, matchSources: Boolean, matcher: (Any?, Any?) -> Any?
    ): Boolean {
        // The same parameter is always equivalent to itself. Distinct parameters that share a
        // container are never equivalent.
        if (n1 != n2) {
            if (n1.container() != n2.container()) {
                val container1 = n1.container()
                val container2 = n2.container()
                // Non-overridable containers go through areTypesEqual; otherwise the supplied
                // matcher decides. Its result is cast to Boolean.
                val containersMatch = if (container1 !is OverridableDecl && container2 !is OverridableDecl) {
                    areTypesEqual(container1, container2, matchSources)
                } else {
                    matcher.invoke(container1, container2) as Boolean
                }
                // Matching containers alone are not enough; the parameters must also sit at the
                // same index.
                if (containersMatch && n1.getIndex() == n2.getIndex()) {
                    return true
                }
            }
            return false
        }
        return true
    }

    override fun toString(): String {
        // Only kind 25 gets a readable name, matching the areEqual behavior; every other kind uses
        // the default Object text.
        return when (kind) {
            25.toByte() -> "NeverEqualPolicy"
            else -> super.toString()
        }
    }

    // Reports a cached preview fix first, then tries a live fix and finally falls back to the best cached one.
    suspend fun fetchLastLocation(
        context: Context, precise: Boolean, onPreview: ((GeoPoint) -> Any?)?
    ): GeoPoint? {
        // The elapsed-time base for the timing shown in every log line below.
        val t0 = SystemClock.elapsedRealtime()
        val lm = context.getSystemService(LocationManager::class.java) ?: return null
        val fine = PermissionChecks.check(context, "android.permission.ACCESS_FINE_LOCATION") == 0
        val coarse = PermissionChecks.check(context, "android.permission.ACCESS_COARSE_LOCATION") == 0
        // At least one location permission is required, and precise mode requires the fine
        // permission; otherwise the result is null.
        if (!fine && !coarse || precise && !fine) return null

        val sdk = Build.VERSION.SDK_INT
        val enabled = buildSet {
            if (lm.isProviderEnabled(LocationManager.GPS_PROVIDER)) add(LocationManager.GPS_PROVIDER)
            if (lm.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) add(LocationManager.NETWORK_PROVIDER)
            if (lm.isProviderEnabled(LocationManager.PASSIVE_PROVIDER)) add(LocationManager.PASSIVE_PROVIDER)
            // The fused provider is queried only on API 31 and above, where it exists.
            if (sdk >= Build.VERSION_CODES.S && lm.isProviderEnabled(LocationManager.FUSED_PROVIDER)) add(LocationManager.FUSED_PROVIDER)
        }

        val ordered = LinkedHashSet<String>()
        if (sdk >= Build.VERSION_CODES.S && LocationManager.FUSED_PROVIDER in enabled) ordered.add(LocationManager.FUSED_PROVIDER)
        if (fine && LocationManager.GPS_PROVIDER in enabled) ordered.add(LocationManager.GPS_PROVIDER)
        if (LocationManager.NETWORK_PROVIDER in enabled) ordered.add(LocationManager.NETWORK_PROVIDER)
        if (ordered.isEmpty() && LocationManager.GPS_PROVIDER in enabled) ordered.add(LocationManager.GPS_PROVIDER)
        if (LocationManager.PASSIVE_PROVIDER in enabled) ordered.add(LocationManager.PASSIVE_PROVIDER)
        val providers = ordered.toList()

        // Fixes older than ten minutes only serve as a fallback.
        val now = System.currentTimeMillis()
        // A failing getLastKnownLocation call becomes null and the provider is skipped. A fix
        // without accuracy carries Float.MAX_VALUE as its radius.
        val lastKnownPool = providers.mapNotNull { name ->
            val lastKnown = runCatching { lm.getLastKnownLocation(name) }.getOrNull()
                ?: return@mapNotNull null
            LocationFix(lastKnown.latitude, lastKnown.longitude, lastKnown.time, if (lastKnown.hasAccuracy()) lastKnown.accuracy else Float.MAX_VALUE, name)
        }.filter { it.point() != null }

        // 10 × 60 × 1000 = 600,000 ms. In precise mode a preview comes only from fixes within that
        // age. In non-precise mode, a stale fix is used when no fresh one exists.
        val validCooldown = lastKnownPool.filter { it.ageMs(now) <= 10.toLong() * 60 * 1000 }
        val validPreferred = LocationPicks.best(validCooldown, now)
        var preview = validPreferred
        if (!precise && preview == null) preview = LocationPicks.best(lastKnownPool, now)
        val validAny = LocationPicks.best(lastKnownPool.filter { it.ageMs(now) <= 10.toLong() * 60 * 1000 },
            now)
        // The fallback prefers a fresh fix and otherwise takes the best of any age, so it can be
        // stale even in precise mode.
        val fallback = validAny ?: LocationPicks.best(lastKnownPool, now)

        val resolved = LocationCandidates(preview, fallback)
        val previewFix = preview
        if (previewFix != null) {
            val point = previewFix.point()
            if (point != null) {
                Log.i("GeoTrace", "preview provider=${previewFix.provider} ageMs=${previewFix.ageMs(now)} after=${SystemClock.elapsedRealtime() - t0}ms precise=$precise")
                // The preview is delivered before waiting for a live fix, so the caller can show
                // something early. A valid live fix still becomes the return value.
                onPreview?.invoke(point)
            }
        }

        // A live fix is requested only on API 30 and above, trying the ordered providers through
        // FirstFixTask.
        val live: Location? = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            val fixTask = ProviderFixTask(lm, context, null, 23)
            ScopeRunner.runScoped(FirstFixTask(providers, fixTask, null)) as Location?
        } else null
        if (live != null) {
            // A live fix whose coordinates fail isValid is ignored, and the method falls through
            // to the fallback.
            val point = GeoPoint(live.latitude, live.longitude).takeIf { it.isValid() }
            if (point != null) {
                Log.i("GeoTrace", "live provider=${live.provider} acc=${if (live.hasAccuracy()) live.accuracy else -1.0f} after=${SystemClock.elapsedRealtime() - t0}ms")
                return point
            }
        }

        val fallbackFix = resolved.fallback
        if (fallbackFix != null) {
            val point = fallbackFix.point()
            if (point != null) {
                val merged = resolved.fallback
                Log.i("GeoTrace", "fallback provider=${merged.provider} ageMs=${merged.ageMs(now)} after=${SystemClock.elapsedRealtime() - t0}ms")
                return point
            }
        }
        // Reached when there is no valid live fix and no fallback.
        Log.i("GeoTrace", "none after=${SystemClock.elapsedRealtime() - t0}ms precise=$precise")
        return null
    }

    /**
     * Does nothing, like lock.
     */
    override fun unlock() {
    }

    suspend fun getAgeBlockedMessage(gate: AgeGate, resources: Resources): String {
        val base = resources.getString(R.string.age_blocked)
        val hours = gate.getWaitHours()
        // The hours value is cast to Number and truncated by toInt, so 2.7 shows as "2". The retry
        // line always follows the base text after a newline.
        return base + "\n" + resources.getString(R.string.age_retry_hours, (hours as Number).toInt().toString())
    }

    // Asks the given provider for a single current fix; yields null before API 30 or when the request is refused.
    suspend fun getCurrentLocation(
        manager: LocationManager, provider: String, context: Context
    ): Location? {
        val sdk = Build.VERSION.SDK_INT
        // Returns before any executor or request is created.
        if (sdk < Build.VERSION_CODES.R) {
            return null
        }
        return try {
            suspendCancellableCoroutine<Location?> { continuation ->
                val executor: Executor = if (sdk >= Build.VERSION_CODES.P) {
                    ContextExecutors.mainExecutor(context)
                } else {
                    HandlerExecutor(Handler(context.mainLooper), 0)
                }
                // The LocationResumer resumes the suspended coroutine with the delivered fix, or
                // with null.
                LocationRequests.currentLocation(manager, provider, executor, LocationResumer(continuation))
            }
        } catch (e: SecurityException) {
            null
        } catch (e: IllegalArgumentException) {
            null
        }
    }
}
