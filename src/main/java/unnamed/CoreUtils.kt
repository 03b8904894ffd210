/*
 * Gathers unrelated helpers in one singleton: slicing text around an editor selection, parsing geo
 * points from JSON (WKT text, hex WKB or an object with a coordinates array), a cached
 * process-name lookup, reflection and type-node rewriting, reading a metadata table from a mapped
 * buffer, range coercion, and Compose-runtime composable bodies with their remember helpers. The
 * composable bodies share one pattern: open a restart group, fold the changed bits, then either
 * run the body or skip to the group end, and finally register a restart block holding the
 * arguments so the composer can call them again. processName and processId form a lazy cache that
 * getProcessName fills. parseGeoPoint reads WKB coordinates through readDouble, and
 * rememberTransitionAnimation calls SyncTransitionAnimation on every composition.
 */
package unnamed

import android.app.Application
import android.content.Context
import android.os.Build
import android.os.StrictMode
import java.io.BufferedReader
import java.io.FileReader
import java.io.IOException
import java.io.InputStream
import java.lang.reflect.AccessibleObject
import java.lang.reflect.Field
import java.lang.reflect.Member
import java.lang.reflect.Method
import java.nio.Buffer
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.nio.MappedByteBuffer
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive

/** Shared internal utility helpers that do not belong to one domain module. */
object CoreUtils {
    /** FlowRow(modifier, horizontal, vertical) { content } (the alert categories' panel); the nulls, zeros and masks are FlowRow's defaults. */
    @JvmStatic
    fun RenderPanel(modifier: androidx.compose.ui.Modifier?, horizontal: BorderSpec, vertical: BorderSpec, alignment: Any?, maxItems: Int, maxLines: Int,
                    content: ks0, composer: Composer, changed: Int, defaults: Int) = ProfileActionsParts.flowRow(modifier, horizontal, vertical, content, composer)

    /** A segmented button of a single-choice row (the share card's location choice); border, interaction and icon are the defaults. */
    @JvmStatic
    fun AnimatedContainer(scope: ShareScope, selected: Boolean, onClick: Function0<*>, shape: LocationRequest, modifier: androidx.compose.ui.Modifier?,
                          enabled: Boolean, colors: Any?, border: Any?, interaction: Any?, icon: Any?, label: StyleHolder, composer: Composer, changed: Int) =
        ProfileActionsParts.segment(scope, selected, onClick, shape, modifier, colors, label, composer)

    /**
     * Cache for getProcessName; it stays null until a lookup succeeds, and a failed lookup stores
     * null again so the next call retries.
     */
    @JvmField
    var processName: String? = null
    /**
     * Zero means no pid has been read yet; only the pre-API-28 path of getProcessName fills it
     * from Process.myPid().
     */
    @JvmField
    var processId: Int = 0
    @JvmField
    var sharedFlag: Boolean? = null
    @JvmField
    var appContext: Context? = null

    /**
     * Slices the text from the selection start to the selection end, so a collapsed selection
     * (start equal to end) yields an empty slice.
     */
    fun getSelectedText(nu: EditorValue): StyledText {
        val a1 = nu.text
        val b1 = nu.selection
        return a1.subSequence(TextRanges.start(b1), TextRanges.end(b1))
    }

    /**
     * Returns up to i characters after the selection end, clamped to the text length. Example:
     * length 10, end 7, i 5 gives sum 12, min(12, 10) = 10, so the slice is 7..10 (3 characters).
     */
    fun getTextAfter(nu: EditorValue, i: Int): StyledText {
        val a1 = nu.text
        val b1 = nu.selection
        val end = TextRanges.end(b1)
        // The xor test is negative only when end and i share a sign that sum lacks, which means
        // the addition wrapped, e.g. end 5 with i = Int.MAX_VALUE.
        val sum = end + i
        // Falls back to the text length when end + i overflows.
        return a1.subSequence(end, Math.min(if (((i xor sum) and (end xor sum)) < 0) a1.text.length else sum, a1.text.length))
    }

    /**
     * Returns up to i characters before the selection start, clamped at 0. Example: start 3, i 5
     * gives diff -2, max(0, -2) = 0, so the slice is 0..3.
     */
    fun getTextBefore(nu: EditorValue, i: Int): StyledText {
        val a1 = nu.text
        val b1 = nu.selection
        val start = TextRanges.start(b1)
        // Subtraction wrapped when start and i differ in sign and diff's sign differs from
        // start's; the two xors are then both negative and so is their and.
        val diff = start - i
        // Falls back to 0 when start - i overflows.
        return a1.subSequence(Math.max(0, if (((start xor diff) and (i xor start)) < 0) 0 else diff), TextRanges.start(b1))
    }

    /**
     * Null, JsonNull and unrecognised shapes give null. Whichever form parses, the point is built
     * as (latitude, longitude) and returned only when isValid() holds.
     */
    fun parseGeoPoint(b1: JsonElement?): GeoPoint? {
        if (b1 == null || b1 == JsonNull) return null
        if (b1 is JsonPrimitive) {
            val raw = (if (b1 is JsonNull) null else b1.content) ?: return null
            // Text starting with POINT is treated as WKT; any other primitive is treated as
            // hex-encoded WKB.
            if (TextChecks.startsWith(raw, "POINT", false)) {
                // WKT form: POINT(lon lat)
                val parts = TextOps.split(TextOps.removeSuffix(TextOps.removePrefix("POINT(", raw), ")"), arrayOf(" "))
                // Only tokens that parse as numbers are kept, so empty tokens from repeated spaces
                // drop out. Example: "POINT(13.4 52.5)" yields [13.4, 52.5] and then
                // GeoPoint(52.5, 13.4).
                val values = ArrayList<Double>()
                for (part in parts) {
                    val value = NumberParsing.toDoubleOrNull(part)
                    if (value != null) values.add(value)
                }
                // Exactly two numbers are required; three coordinates or a single one give null.
                if (values.size == 2) {
                    val point = GeoPoint(values[1], values[0])
                    if (point.isValid()) return point
                }
            } else {
                // Hex-encoded WKB point, optionally carrying an SRID.
                val clean = TextOps.trim(raw).toString()
                // 42 hex digits are 21 bytes: one byte-order byte, four type bytes and 16
                // coordinate bytes, the smallest point without an SRID. An odd length cannot pair
                // into bytes.
                if (clean.length >= 42 && clean.length % 2 == 0) {
                    val i1 = clean.length / 2
                    val bytes = ByteArray(i1)
                    for (idx in 0 until i1) {
                        val pos = idx * 2
                        // A single non-hex pair rejects the whole string.
                        val value = TextChecks.toIntOrNull(16, clean.substring(pos, pos + 2)) ?: return null
                        bytes[idx] = value.toByte()
                    }
                    // A first byte of 1 marks little-endian data; readDouble takes the same flag.
                    val z = bytes[0] == 1.toByte()
                    var type = 0L
                    var i = 0
                    // Assembles bytes 1..4 into the 32-bit type word in the flagged byte order.
                    // Example: little-endian bytes 01 00 00 20 give 0x20000001.
                    while (i < 4) {
                        val next = i + 1
                        val part = 0xffL and bytes[next].toLong()
                        val shift = if (!z) 3 - i else i
                        type = type or (part shl (shift * 8))
                        i = next
                    }
                    // Only a low byte of 1 (a point) is accepted; other geometry types return
                    // null.
                    if ((type and 0xffL) != 1L) return null
                    // With the SRID flag set, four SRID bytes follow the type word, so the
                    // coordinates begin at byte 9 instead of 5.
                    val offset = if ((0x20000000L and type) != 0L) 9 else 5
                    // Both 8-byte doubles must fit after the offset.
                    if (i1 < offset + 16) return null
                    // The second double is used as latitude and the first as longitude, matching
                    // the x/y order of WKB.
                    val y = readDouble(offset + 8, z, bytes)
                    val x = readDouble(offset, z, bytes)
                    val point = GeoPoint(y, x)
                    if (point.isValid()) return point
                }
            }
            return null
        }
        // A missing key, a non-array, fewer than two elements or a non-numeric element throws
        // inside runCatching, which turns it into null. The array order is [longitude, latitude].
        if (b1 is JsonObject) {
            return runCatching {
                val coords = JsonElements.asArray(b1["coordinates"]!!)
                val lat = NumberParsing.toDoubleOrNull(JsonElements.asPrimitive(coords[1]).content)!!
                val lon = NumberParsing.toDoubleOrNull(JsonElements.asPrimitive(coords[0]).content)!!
                GeoPoint(lat, lon).takeIf { it.isValid() }
            }.getOrNull()
        }
        return null
    }

    /**
     * Scans forward from index and returns the position of the first newline, or the length when
     * there is none. Example: "ab\ncd" from 0 gives 2. An index at or past the end returns the
     * length.
     */
    fun findLineEnd(sequence: CharSequence, index: Int): Int {
        var pos = index
        val length = sequence.length
        while (pos < length) {
            if (sequence[pos] == '\n') return pos
            pos++
        }
        return sequence.length
    }

    /**
     * Scans backward and returns the position just after the preceding newline, or 0. Example:
     * "ab\ncd" from 4 gives 3. index must not exceed the length, because sequence[index - 1] is
     * read.
     */
    fun findLineStart(sequence: CharSequence, index: Int): Int {
        var pos = index
        while (pos > 0) {
            if (sequence[pos - 1] == '\n') return pos
            pos--
        }
        return 0
    }

    /**
     * Null and empty input both give null; any other string is passed to TextOps.sliceAt with '#'.
     */
    fun splitAtHash(s: String?): String? {
        if (s != null) {
            val value = if (s.length <= 0) null else s
            if (value != null) return TextOps.sliceAt(value, '#')
        }
        return null
    }

    /**
     * Measures every measurable at index i with constraints l once and stores the placeables in
     * ie. The cache is keyed only by index, so later calls reuse those placeables even when l
     * differs. Constraints must therefore stay fixed while the cache lives.
     */
    fun buildCachedItems(pm: ItemMeasureScope, i: Int, l: Long, ws: ItemKeys, l1: Long, d1: HorizontalAlign, ii: LayoutDirectionKind, i1: Int, ie: PlaceableCache): MeasuredItem {
        val o = ws.keyAt(i)
        var items = ie.get(i) as List<Any?>?
        if (items == null) {
            val measurables = pm.measurablesAt(i)
            val size = measurables.size
            val placeables = ArrayList<Any?>(size)
            for (idx in 0 until size) {
                placeables.add((measurables[idx] as MeasurableItem).measure(l))
            }
            ie.put(i, placeables)
            items = placeables
        }
        return MeasuredItem(i, i1, items, l1, o, d1, ii)
    }

    /**
     * Reads a property's delegate through either its backing field or a static accessor method.
     * The receiver comes from a bound reference, or is null.
     */
    fun getDelegateValue(dm: ReflectProperty, member: Member?): Any? {
        try {
            if (ReceiverSentinel.NONE == null) {
                val parameters = dm.parameters
                if (parameters.none { (it as ReflectParameter).parameterKind() == ParameterKind.EXTENSION_RECEIVER }) {
                    throw RuntimeException("'$dm' is not an extension property and thus getExtensionDelegate() is not going to work, use getDelegate() instead")
                }
            }
            var receiver: Any? = if (ReflectSupport.isBound(dm)) ReflectSupport.boundReceiver(dm) else null
            // The NONE sentinel stands for "no bound receiver" and is mapped to null before any
            // reflective call.
            if (receiver === ReceiverSentinel.NONE) receiver = null
            ReflectSupport.isBound(dm)
            (member as AccessibleObject?)?.isAccessible = SharedOps.isAccessibleFor(dm)
            // Methods are chosen by arity: with no parameters they are invoked bare, with one they
            // get the receiver or a default value of that parameter type, and with two they get
            // the receiver plus a default value for the second. Any other arity raises
            // AssertionError.
            return when (member) {
                null -> null
                is Field -> member.get(receiver)
                is Method -> when (member.parameterTypes.size) {
                    0 -> member.invoke(null)
                    1 -> member.invoke(null, receiver ?: DefaultValues.of(member.parameterTypes[0]))
                    2 -> member.invoke(null, receiver, DefaultValues.of(member.parameterTypes[1]))
                    else -> throw AssertionError("delegate method $member should take 0, 1, or 2 parameters")
                }
                else -> throw AssertionError("delegate field/method $member neither field nor method")
            }
        } catch (e: IllegalAccessException) {
            // Only IllegalAccessException is wrapped here; other reflective exceptions propagate
            // unchanged.
            throw DelegateAccessException("Cannot obtain the delegate of a non-accessible property. Use \"isAccessible = true\" to make the property accessible", e)
        }
    }

    /**
     * Returns the cached name when present. On API 28 and above it asks
     * Application.getProcessName(); below that it reads the first line of /proc/<pid>/cmdline.
     */
    fun getProcessName(): String? {
        val cached = processName
        if (cached != null) return cached
        if (Build.VERSION.SDK_INT >= 28) {
            processName = Application.getProcessName()
            return processName
        }
        var pid = processId
        if (pid == 0) {
            pid = android.os.Process.myPid()
            processId = pid
        }
        var loaded: String? = null
        if (pid > 0) {
            var reader: BufferedReader? = null
            try {
                // Disk reads are allowed only while the file is opened, and the previous thread
                // policy is restored in finally even when the open throws.
                val oldPolicy = StrictMode.allowThreadDiskReads()
                try {
                    reader = BufferedReader(FileReader("/proc/$pid/cmdline"))
                } finally {
                    StrictMode.setThreadPolicy(oldPolicy)
                }
                val line = reader.readLine()
                SupportChecks.requireNonNull(line)
                // cmdline arguments are NUL-separated; trimming every character up to ' ' also
                // strips trailing NUL bytes.
                loaded = line.trim { it <= ' ' }
            } catch (_: IOException) {
            } finally {
                try {
                    reader?.close()
                } catch (_: IOException) {
                }
            }
        }
        // A null result is cached as null, so the lookup is retried on the next call.
        processName = loaded
        return loaded
    }

    fun invariantTypeOf(mc: TypeRef): TypeArgument = TypeArgument(mc, ArgumentVariance.INVARIANT)

    /**
     * True when any character is non-ASCII (code 0x80 or higher) or a letter. Examples: "123"
     * gives false, "é" gives true, and an empty string gives false.
     */
    fun containsLetter(s: String): Boolean = s.any { it.code >= 0x80 || it.isLetter() }

    fun hasSupportedSignature(dm: ReflectProperty): Boolean = DeclarationContainer.SIGNATURE_PATTERN.matches(dm.signature)

    /**
     * Signed and unsigned nodes always qualify. Range nodes qualify only when both bounds are at
     * most 4294967295 (2^32 − 1), and coded nodes only with code 1 or 23.
     */
    fun isIntegerLike(u: ValueNode): Boolean {
        if (u is SignedValueNode || u is UnsignedValueNode) return true
        if (u is RangeValueNode && u.first <= 4294967295L && u.last <= 4294967295L) return true
        if (u is CodedValueNode) {
            val code = u.code
            if (code == 1 || code == 23) return true
        }
        return false
    }

    /**
     * -0x41 is the signed form of 0xBF, so this is true for every byte outside 0x80..0xBF, the
     * UTF-8 continuation range. Example: 0xC3 (-61) gives true, 0xBF (-65) gives false.
     */
    fun isUtf8LeadByte(b1: Byte): Boolean = b1 > -0x41

    /**
     * position packs two float bits (x high, y low), l packs the integer width and height, and l1
     * packs float slop. The slop is applied only when the change type is 1, otherwise it is
     * multiplied by 0.
     */
    fun isOutsideBounds(k: PointerChange, l: Long, l1: Long): Boolean {
        val i = if (k.type == 1) 1 else 0
        val c1 = k.position
        val f1f = Float.fromBits((c1 shr 32).toInt())
        val intBitsToFloat = Float.fromBits((c1 and 0xFFFFFFFFL).toInt())
        val intBitsToFloat1 = Float.fromBits((l1 shr 32).toInt())
        val f = i.toFloat()
        val f1 = intBitsToFloat1 * f
        val f2 = Float.fromBits((l1 and 0xFFFFFFFFL).toInt()) * f
        // Example: size 100x50, slop 10x10, type 1. Position (105, 20) is inside because 105 ≤
        // 110; position (115, 20) is outside.
        return f1f > (l shr 32).toInt() + f1 || f1f < -f1 || intBitsToFloat < -f2 || intBitsToFloat > (l and 0xFFFFFFFFL).toInt() + f2
    }

    /**
     * Ordinal 0 gives a direct handler. Ordinals 1 and 2 give queued or deferred handlers that
     * carry the callback and the STANDARD policy. Any other ordinal calls Unreachable.fail() and
     * yields null.
     */
    fun createAnimationSpec(jo: HandlerMode, q: Callback0): HandlerNode? {
        val jd = DispatchPolicy.STANDARD
        return when (jo.ordinal) {
            0 -> DirectHandler(q)
            1 -> QueuedHandler().also {
                it.callback = q
                it.policy = jd
            }
            2 -> DeferredHandler().also {
                it.callback = q
                it.policy = jd
            }
            else -> {
                Unreachable.fail()
                null
            }
        }
    }

    fun directHandlerOf(ld: Callback0): DirectHandler = DirectHandler(ld)

    fun findExtremum(lines: MeasuredLines, max: Boolean, keys: Array<LineKey>, fallback: Float): Float {
        // Example with values [3, NaN, 5] and max = true: NaN is replaced by 3, the NaN is
        // skipped, and 5 > 3 replaces it, giving 5.
        val selected = keys.fold(Float.NaN) { current, key ->
            val value = lines.valueOf(key)
            // When max is true a later value replaces current only if it is larger, giving the
            // maximum. When false it replaces only if not larger, so ties go to the later key. NaN
            // values never win over a real value.
            if (!current.isNaN() && (value.isNaN() || max != value > current)) current else value
        }
        // Empty input, or all-NaN values, return the fallback.
        return selected.takeUnless { it.isNaN() } ?: fallback
    }

    fun getAdjustedOffset(change: PointerChange, evenIfConsumed: Boolean): Long {
        val previous = change.previousPosition
        // Offsets are packed longs; 0L is the bit pattern of two +0.0 floats, i.e. a zero offset.
        val delta = Offsets.subtract(change.position, previous)
        // The delta is dropped to zero when the change is consumed, unless evenIfConsumed asks for it anyway.
        return delta.takeIf { evenIfConsumed || !change.isConsumed() } ?: 0L
    }

    /**
     * Works on a duplicate so the caller's position and byte order stay untouched. After a 4-byte
     * header it reads an unsigned 16-bit table count; counts above 100 are rejected.
     */
    fun readTableMetadata(buffer: MappedByteBuffer): MetadataTable? {
        val buffer1 = buffer.duplicate().apply { order(ByteOrder.BIG_ENDIAN) }
        (buffer1 as Buffer).position(buffer1.position() + 4)
        val i = buffer1.short.toInt() and 65535
        if (i > 100) {
            Failures.raise("Cannot read metadata.")
            return null
        }

        (buffer1 as Buffer).position(buffer1.position() + 6)
        // Each table record takes 16 bytes: tag, 4 skipped, unsigned offset, 4 skipped. The first
        // record whose tag matches supplies the offset, and the scan stops there.
        val offset = (0 until i).firstNotNullOfOrNull { _ ->
            val tag = buffer1.int
            (buffer1 as Buffer).position(buffer1.position() + 4)
            val entryOffset = buffer1.int.toLong() and 0xFFFFFFFFL
            (buffer1 as Buffer).position(buffer1.position() + 4)
            entryOffset.takeIf { 1835365473 == tag }
        } ?: -1L

        // -1 works as "not found" because unsigned offsets read through the mask are never
        // negative.
        if (offset == -1L) {
            Failures.raise("Cannot read metadata.")
            return null
        }

        (buffer1 as Buffer).position(buffer1.position() + (offset - buffer1.position()).toInt())
        (buffer1 as Buffer).position(buffer1.position() + 12)
        // The entry count at 12 bytes into the table is unsigned; each entry takes 12 bytes (tag,
        // offset, one ignored int).
        val l = buffer1.int.toLong() and 0xFFFFFFFFL
        for (entry in 0L until l) {
            val tag = buffer1.int
            val varOffset = buffer1.int.toLong() and 0xFFFFFFFFL
            buffer1.int
            // Entries with neither accepted tag are skipped; the first match wins and the search
            // ends.
            if (1164798569 != tag && 1701669481 != tag) continue
            (buffer1 as Buffer).position((varOffset + offset).toInt())
            val c1 = MetadataTable()
            // The data here is little-endian, and the buffer keeps that order when it is stored in
            // the table.
            buffer1.order(ByteOrder.LITTLE_ENDIAN)
            val i6 = buffer1.getInt(buffer1.position())
            val i7 = buffer1.position() + i6
            c1.buffer = buffer1
            c1.root = i7
            // The root is the current position plus the int stored there; the vtable is the root
            // minus the signed int at the root. Example: position 1000 holding 16 gives root 1016,
            // and 8 at 1016 gives vtable 1008.
            val i8 = i7 - buffer1.getInt(i7)
            c1.vtable = i8
            c1.vtableSize = (c1.buffer as ByteBuffer).getShort(i8)
            return c1
        }
        Failures.raise("Cannot read metadata.")
        return null
    }

    /**
     * An empty list with the identical attributes returns g itself, and an empty list with other
     * attributes only swaps the attributes. Error-like types are rebuilt from their own fields
     * with the new arguments. Anything else goes through TypeFactory.simpleType, keeping
     * nullability.
     */
    fun withArguments(g: SimpleTypeNode, list: List<Any?>, o: TypeAttributes): SimpleTypeNode =
        when {
            list.isEmpty() && o === g.attributes() -> g
            list.isEmpty() -> g.withAttributes(o)
            g is ErrorLikeType -> ErrorLikeType(g.typeConstructor, g.scope, g.errorKind, list, g.markedNullable, g.details.copyOf())
            else -> TypeFactory.simpleType(o, g.typeConstructor(), list, g.isNullable())
        }

    /**
     * Bit 2 of i keeps zg's own annotations. The type is rebuilt only when a non-empty argument
     * list differs by identity from the current one, or the annotations differ by identity;
     * otherwise zg is returned unchanged.
     */
    fun withArgumentsAndAnnotations(zg: TypeNode, list: List<Any?>, bk1In: AnnotationSet?, i: Int): TypeNode? {
        val bk1 = if ((i and 2) != 0) zg.annotations else bk1In
        if ((!list.isEmpty() && list !== zg.arguments()) || bk1 !== zg.annotations) {
            // An empty AnnotationList is replaced by the shared EMPTY_ANNOTATIONS before it is
            // turned into attributes.
            val o = TypeAttributeSupport.fromAnnotations(zg.attributes(), if (bk1 is AnnotationList && bk1.isEmpty()) UiConstants.EMPTY_ANNOTATIONS else bk1)
            // Flexible types get both bounds rewritten with the same arguments and attributes;
            // unwraps that are neither flexible nor simple call Unreachable.fail().
            return when (val m = zg.unwrap()) {
                is FlexibleTypeNode -> TypeFactory.flexibleType(withArguments(m.lowerBound, list, o), withArguments(m.upperBound, list, o))
                is SimpleTypeNode -> withArguments(m, list, o)
                else -> {
                    Unreachable.fail()
                    null
                }
            }
        }
        return zg
    }

    /**
     * Bit 1 of i keeps g's own arguments and bit 2 keeps its attributes. Example: i = 3 passes
     * both of g's own values to withArguments.
     */
    fun copyWithDefaults(g: SimpleTypeNode, list: List<Any?>, o: TypeAttributes, i: Int): SimpleTypeNode =
        withArguments(g, if ((i and 1) != 0) g.arguments() else list, if ((i and 2) != 0) g.attributes() else o)

    /**
     * Tasks without waitForStart run at once. Otherwise a block holding the process lifecycle is
     * launched in the task's scope on the main dispatcher.
     */
    fun launchIfActive(er1: PendingTask) {
        val ks1 = er1 as PendingTaskImpl
        if (!ks1.options.waitForStart) RuntimeSupport.runNow(er1) else {
            val v = ProcessLifecycle.INSTANCE.lifecycle
            val scope = ks1.scope
            LaunchSupport.launch(scope, MainDispatch.dispatcher, null, AwaitStartedBlock(v, er1, scope, null, 8.toByte()), 2)
        }
    }

    fun sourceOf(stream: InputStream): StreamSource = StreamSource(stream, StreamTimeout())

    /**
     * Bit 1 of i3 marks the modifier as omitted, which then falls back to BaseModifier.INSTANCE.
     * Only ta is compared through the composer; the remaining bits come from the constant merged
     * in below.
     */
    @JvmStatic fun RenderPanel(ta: UiModifier, ll2: HorizontalArrangement, ol1: VerticalArrangement, d1: HorizontalAlign, i: Int, i1: Int, ks1: ContentLambda, pf: UiComposer, i2: Int, i3: Int) {
        pf.startRestartGroup(-1303174015)
        val i4 = i3 and 1
        var ta1 = ta
        val i5 = if (i4 != 0) {
            i2 or 6
        } else if ((i2 and 6) == 0) {
            i2 or (if (pf.changed(ta)) 4 else 2)
        } else {
            i2
        }
        val i6 = i5 or 0x36c00
        var maxItems = i
        var maxLines = i1
        val d2: HorizontalAlign
        // On the run path the alignment, item limit and line limit are replaced by
        // DEFAULT_ALIGNMENT and Int.MAX_VALUE, whatever was passed. On the skip path the caller's
        // alignment is kept for the restart.
        if (pf.shouldExecute(i6 and 1, (0x92493 and i6) != 599186)) {
            if (i4 != 0) ta1 = BaseModifier.INSTANCE
            d2 = UiConstants.DEFAULT_ALIGNMENT
            RenderContent(ta1, ll2, ol1, PanelOverflow.DEFAULT, ks1, pf, (i6 and 0xe) or 0xdb6db0)
            maxItems = Int.MAX_VALUE
            maxLines = Int.MAX_VALUE
        } else {
            pf.skipToGroupEnd()
            d2 = d1
        }
        // The restart block re-invokes the panel with the values settled above when the scope is
        // recomposed.
        val scope = pf.endRestartGroup()
        if (scope != null) {
            scope.block = PanelRestart(ta1, ll2, ol1, d2, maxItems, maxLines, ks1, i2, i3)
        }
    }

    fun steppedBy(qz: IntSpan, i: Int): IntStepProgression? {
        if (i > 0) {
            val step = if (qz.step <= 0) -i else i
            return IntStepProgression(qz.first, qz.last, step)
        }
        Requirements.fail("Step must be positive, was: ", i, 46)
        return null
    }

    /**
     * Emits one layout node whose measure policy lays content out in flowing rows. Parameters the
     * caller has not already marked are compared first, and each comparison sets a changed or
     * unchanged bit pair.
     */
    fun RenderContent(ta: UiModifier, ll2: HorizontalArrangement, ol1: VerticalArrangement, vu: PanelOverflow, ks1: ContentLambda, pf: UiComposer, i: Int) {
        val d1 = UiConstants.DEFAULT_ALIGNMENT
        pf.startRestartGroup(-1956591841)
        var i1 = if ((i and 6) == 0) (if (pf.changed(ta)) 4 else 2) or i else i
        if ((i and 0x30) == 0) i1 = i1 or (if (pf.changed(ll2)) 32 else 16)
        if ((i and 0x180) == 0) i1 = i1 or (if (pf.changed(ol1)) 256 else 128)
        if ((i and 0xc00) == 0) i1 = i1 or (if (pf.changed(d1)) 2048 else 1024)
        if ((i and 0x6000) == 0) i1 = i1 or (if (pf.changedInt(Int.MAX_VALUE)) 16384 else 8192)
        if ((0x30000 and i) == 0) i1 = i1 or (if (pf.changedInt(Int.MAX_VALUE)) 131072 else 65536)
        if ((0x180000 and i) == 0) i1 = i1 or (if (pf.changed(vu)) 1048576 else 524288)
        val i2 = if ((i and 0xc00000) == 0) i1 or (if (pf.changedInstance(ks1)) 8388608 else 4194304) else i1
        if (pf.shouldExecute(i2 and 1, (i2 and 0x492493) != 4793490)) {
            val i3 = i2 and 0x380000
            val empty = ComposerSlots.EMPTY
            // The overflow tracker is recreated when the overflow argument's bits report a change,
            // or on first composition.
            var o = pf.rememberedValue()
            if (i3 == 1048576 || o === empty) {
                o = OverflowTracker()
                pf.updateRememberedValue(o)
            }
            val h = o as OverflowTracker
            val i5 = i2 shr 3
            // Non-short-circuit "or" keeps every changed() call recorded by the composer.
            val z = ((((i5 and 0xe) xor 6) > 4 && pf.changed(ll2)) || (i5 and 6) == 4) or
                ((((i5 and 0x70) xor 0x30) > 32 && pf.changed(ol1)) || (i5 and 0x30) == 32)
            val z1 = ((((i5 and 0x380) xor 0x180) > 256 && pf.changed(d1)) || (i5 and 0x180) == 256) or z or
                ((((i5 and 0x1c00) xor 0xc00) > 2048 && pf.changedInt(Int.MAX_VALUE)) || (i5 and 0xc00) == 2048) or
                ((((0xe000 and i5) xor 0x6000) > 16384 && pf.changedInt(Int.MAX_VALUE)) || (i5 and 0x6000) == 16384) or
                pf.changed(h)
            // The flow policy captures both arrangements, their spacings and the tracker. It is
            // rebuilt when any of these, or the limits, change.
            var o1 = pf.rememberedValue()
            if (z1 || o1 === empty) {
                val a2 = ll2.spacing()
                val x = CrossAlignment()
                val a3 = ol1.spacing()
                val policy = FlowPolicy(ll2, ol1, a2, x, a3, h)
                pf.updateRememberedValue(policy)
                o1 = policy
            }
            val j = o1 as FlowPolicy
            val i6 = (i3 == 1048576) or ((i2 and 0x1c00000) == 8388608) or ((i2 and 0x70000) == 131072)
            var o2 = pf.rememberedValue()
            // The item list holds a single lambda wrapping ks1, rebuilt when the overflow, content
            // or limit bits report a change.
            if (i6 || o2 === empty) {
                val list = ArrayList<Any?>()
                o2 = list
                val k = ItemBlock(ks1, 2.toByte())
                list.add(ContentLambda(-1192950673, true, k))
                pf.updateRememberedValue(o2)
            }
            val list = o2 as List<Any?>
            val oi = ItemListContent(list, 0.toByte())
            val ks2 = ContentLambda(1271844412, true, oi)
            // The adapter handed to the node is recreated only when the flow policy instance
            // changes.
            val g = pf.changed(j)
            var o3 = pf.rememberedValue()
            if (g || o3 === empty) {
                o3 = PolicyAdapter(j)
                pf.updateRememberedValue(o3)
            }
            val y = o3 as LayoutPolicy
            val hashCode = pf.compoundKeyHash.hashCode()
            val jw = pf.currentLocalMap()
            val ta1 = Materializer.materialize(pf, ta)
            // A node is created on insertion and reused otherwise. The measure policy, locals, key
            // hash and modifier are then set in that order before the content runs inside the
            // node.
            pf.startReusableNode()
            if (pf.inserting) {
                pf.createNode(NodeFactory.DEFAULT)
            } else {
                pf.useNode()
            }
            SharedOps.setNodeValue(UiConstants.SET_MEASURE_POLICY, pf, y)
            SharedOps.setNodeValue(UiConstants.SET_LOCAL_MAP, pf, jw)
            SharedOps.setNodeValue(UiConstants.SET_KEY_HASH, pf, hashCode)
            SharedOps.syncKeyHash(pf)
            SharedOps.setNodeValue(UiConstants.SET_MODIFIER, pf, ta1)
            ks2.invoke(pf, 0)
            pf.endGroup(true)
        } else {
            pf.skipToGroupEnd()
        }
        val scope = pf.endRestartGroup()
        if (scope != null) {
            scope.block = RestartBlock(ta, ll2, ol1, vu, ks1, i, 1.toByte())
        }
    }

    fun intPairToFloatPair(l: Long): Long {
        val high = (l shr 32).toInt().toFloat().toRawBits().toLong()
        return ((l and 0xffffffffL).toInt().toFloat().toRawBits().toLong() and 0xffffffffL) or (high shl 32)
    }

    /**
     * Renders one weighted item of a row with selection-dependent colors, border and icon,
     * tracking interactions through a remembered feed and counter.
     */
    fun SegmentedItem(l: RowLayoutScope, z: Boolean, ld: Callback0, l1: ItemShape, ta: UiModifier, z1In: Boolean, cz: ItemColors, l2: ItemBorder, padding: InsetValues, zd: Callback2,
            ks1: ContentLambda, pf: UiComposer, i: Int) {
        var z1 = z1In
        pf.startRestartGroup(1532041126)
        var i1 = if ((i and 6) == 0) (if (pf.changed(l)) 4 else 2) or i else i
        if ((i and 0x30) == 0) i1 = i1 or (if (pf.changedBoolean(z)) 32 else 16)
        if ((i and 0x180) == 0) i1 = i1 or (if (pf.changedInstance(ld)) 256 else 128)
        if ((i and 0xc00) == 0) i1 = i1 or (if (pf.changed(l1)) 2048 else 1024)
        var i2 = (if ((i and 0x6000) == 0) i1 or (if (pf.changed(ta)) 16384 else 8192) else i1) or 0x30000
        if ((0x180000 and i) == 0) i2 = i2 or (if (pf.changed(cz)) 1048576 else 524288)
        val i3 = (if ((0xc00000 and i) == 0) i2 or 0x400000 else i2) or 0x36000000
        val l3: ItemBorder
        val zd1: Callback2
        val z2: Boolean
        val padding1: InsetValues
        if (pf.shouldExecute(i3 and 1, (0x12492493 and i3) != 306783378)) {
            pf.startDefaults()
            val l4: ItemBorder
            // Bit 1 of i with valid defaults keeps the caller's border, padding and icon.
            // Otherwise they are derived from the selection, and the enabled flag is set to true.
            if ((i and 1) != 0 && !pf.defaultsInvalid()) {
                pf.skipToGroupEnd()
                l4 = l2
                padding1 = padding
                zd1 = zd
            } else {
                val borderColor = if (z) cz.activeBorder else if (!z) cz.inactiveBorder else cz.disabledBorder
                l4 = Borders.of(ItemDefaults.BORDER_WIDTH, borderColor)
                padding1 = ItemDefaults.CONTENT_PADDING
                zd1 = Composables.lambda(-643804033, SelectedIconBlock(z), pf)
                z1 = true
            }
            pf.endDefaults()
            pf.startReplaceGroup(-1579561419)
            val empty = ComposerSlots.EMPTY
            val o = pf.rememberedValue()
            var ke = (if (o === empty) ComposeOps.newInteractionFeed(pf) else o) as InteractionFeed?
            pf.endGroup(false)
            // The container and content colors come from the enabled × selected matrix, four cases
            // each.
            val containerColor = if (z1 && z) {
                cz.activeContainer
            } else if (z1 && !z) {
                cz.inactiveContainer
            } else if (!z1 && z) {
                cz.disabledActiveContainer
            } else {
                cz.disabledInactiveContainer
            }
            val contentColor = if (z1 && z) cz.activeContent else if (z1 && !z) cz.inactiveContent else if (!z1 && z) cz.disabledActiveContent else cz.disabledInactiveContent
            // The counter is shared between the interaction collector and the layer block, so
            // collected interactions can affect drawing.
            var o1 = pf.rememberedValue()
            if (o1 === empty) {
                o1 = IntBox(0)
                pf.updateRememberedValue(o1)
            }
            val counter = o1 as IntBox
            // The collector is recreated and relaunched when the interaction feed changes.
            val g = pf.changed(ke)
            var o2 = pf.rememberedValue()
            if (g || o2 === empty) {
                o2 = InteractionCollector(ke, counter, null, 9.toByte())
                pf.updateRememberedValue(o2)
            }
            Effects.launched(o2 as Callback2, pf, ke)
            // The modifier gives the item weight 1 with fill in the row, a layer driven by the
            // counter and selection, then minimum width and height.
            val ta1 = SizeModifiers.minSize(LayerModifiers.withLayer(l.weight(ta, 1.0F, true), ItemLayerBlock(2.toByte(), counter, z)), ItemSizes.MIN_WIDTH, ItemSizes.MIN_HEIGHT)
            var o3 = pf.rememberedValue()
            if (o3 === empty) {
                o3 = SemanticsBlock(12.toByte())
                pf.updateRememberedValue(o3)
            }
            val ta2 = SemanticsModifiers.semantics(ta1, false, o3 as Callback1)
            val ks2 = Composables.lambda(-1208080836, ContentBlock(zd1, ks1, padding1, 2.toByte()), pf)
            // When no feed was available, one is remembered inside its own replace group, so the
            // surface below always receives a non-null feed.
            if (ke == null) {
                pf.startReplaceGroup(1528143336)
                val o4 = pf.rememberedValue()
                ke = (if (o4 === empty) ComposeOps.newInteractionFeed(pf) else o4) as InteractionFeed
            } else {
                pf.startReplaceGroup(-227800369)
            }
            pf.endGroup(false)
            val wds = arrayOfNulls<LocalBinding>(2)
            val elevationLocal = ElevationLocal.LOCAL
            // The elevation provided to the content is the current local elevation plus 0.
            val f = (pf.readLocal(elevationLocal) as DpValue).value + 0.0F
            wds[0] = ContentColorLocal.LOCAL.provides(ColorValue(contentColor))
            wds[1] = elevationLocal.provides(DpValue(f))
            l3 = l4
            z2 = z1
            SharedBuilders.provideLocals(wds, Composables.lambda(1508735219, ItemSurfaceContent(ta2, l1, containerColor, f, l3, z, ke, z2, ld, ks2), pf), pf, 56)
        } else {
            pf.skipToGroupEnd()
            z2 = z1
            l3 = l2
            padding1 = padding
            zd1 = zd
        }
        val scope = pf.endRestartGroup()
        if (scope != null) {
            scope.block = ItemRestart(l, z, ld, l1, ta, z2, cz, l3, padding1, zd1, ks1, i)
        }
    }

    /**
     * Builds the half-open range i until i1. Example: (2, 5) gives 2..4. When i1 is Int.MIN_VALUE,
     * i1 - 1 would wrap, so EMPTY is returned.
     */
    fun untilRange(i: Int, i1: Int): IntSpan {
        if (i1 <= Int.MIN_VALUE) {
            return IntSpan.EMPTY
        }
        return IntSpan(i, i1 - 1, 1)
    }

    /**
     * Emits a padded box, then provides a text style and a spatial motion spec around the label
     * content.
     */
    fun RenderLabelBox(zd: Callback2, ks1: ContentLambda, padding: InsetValues, pf: UiComposer, i: Int) {
        pf.startRestartGroup(-1069265073)
        val i1 = (if (pf.changedInstance(zd)) 4 else 2) or i or (if (pf.changedInstance(ks1)) 32 else 16) or (if (pf.changed(padding)) 256 else 128)
        // All three arguments are compared through the composer and merged into i before the skip
        // decision.
        if (pf.shouldExecute(i1 and 1, (i1 and 0x93) != 146)) {
            val alignment = UiConstants.BOX_ALIGNMENT
            val ta = DesignTokens.padding(BaseModifier.INSTANCE, padding)
            val y = BoxPolicies.policyFor(alignment, false)
            val i2 = LaunchSupport.compositeKeyHash(pf)
            val jw = pf.currentLocalMap()
            val ta1 = Materializer.materialize(pf, ta)
            pf.startReusableNode()
            if (pf.inserting) {
                pf.createNode(NodeFactory.DEFAULT)
            } else {
                pf.useNode()
            }
            SharedOps.setNodeValue(UiConstants.SET_MEASURE_POLICY, pf, y)
            SharedOps.setNodeValue(UiConstants.SET_LOCAL_MAP, pf, jw)
            val ws = UiConstants.SET_KEY_HASH
            // The key hash is written only on insertion or when it differs from the remembered
            // value.
            if (pf.inserting || !Equality.areEqual(pf.rememberedValue(), i2)) {
                ComposeOps.applyKeyHash(i2, pf, i2, ws)
            }
            SharedOps.setNodeValue(UiConstants.SET_MODIFIER, pf, ta1)
            val style = TextStyles.resolve(TypeScaleKey.DEFAULT, pf)
            val motion = SupportChecks.motionSpec(MotionKind.FastSpatial, pf)
            StyleProviders.provide(style, Composables.lambda(-1372614088, ContentBlock(zd, ks1, motion, 3.toByte()), pf), pf, 48)
            pf.endGroup(true)
        } else {
            pf.skipToGroupEnd()
        }
        val scope = pf.endRestartGroup()
        if (scope != null) {
            scope.block = OverlayRestart(zd, ks1, padding, i, 14.toByte())
        }
    }

    /**
     * The transition is created once per seed change, between enterSnapshot and exitSnapshot, and
     * the observer is restored in finally even when construction throws. Each composition then
     * animates toward the seed's current state.
     */
    fun rememberTransition(kf: TransitionSeed, s: String?, pf: UiComposer, i: Int): UiTransition {
        // kf is compared only when the caller's bits leave its state undecided.
        val i1 = (((i and 0xe) xor 6) > 4 && pf.changed(kf)) || (i and 6) == 4
        var o = pf.rememberedValue()
        val empty = ComposerSlots.EMPTY
        if (i1 || o === empty) {
            val t = RuntimeSupport.currentSnapshot()
            val od = t?.readObserver()
            val t1 = RuntimeSupport.enterSnapshot(t)
            val created: UiTransition
            try {
                created = UiTransition(kf, null, s)
            } finally {
                RuntimeSupport.exitSnapshot(t, t1, od)
            }
            pf.updateRememberedValue(created)
            o = created
        }
        val o1 = o as UiTransition
        pf.startReplaceGroup(-1356407283)
        o1.animateTo(kf.currentState.value, pf, 0)
        pf.endGroup(false)
        val g = pf.changed(o1)
        var o2 = pf.rememberedValue()
        if (g || o2 === empty) {
            // A disposer is registered for each transition instance, recreated when the transition
            // changes.
            o2 = TransitionDisposer(o1, 1.toByte())
            pf.updateRememberedValue(o2)
        }
        Effects.disposable(o1, o2 as Callback1, pf)
        return o1
    }

    /**
     * The incoming f0 is not used on the run path; f becomes BORDER_WIDTH there, and the negative
     * spacing -f makes neighbouring items overlap by one border width.
     */
    @JvmStatic fun RenderColumn(ta: UiModifier, f0: Float, ks1: ContentLambda, pf: UiComposer, i: Int) {
        var f = f0
        pf.startRestartGroup(2041406825)
        val i1 = i or 0x30
        if (pf.shouldExecute(i1 and 1, (i1 and 0x93) != 146)) {
            f = ItemDefaults.BORDER_WIDTH
            // The row's height follows the minimum intrinsic height of its children, inside a size
            // range with 40 as an upper value.
            val ta1 = IntrinsicModifiers.height(SizeModifiers.sizeRange(SemanticsModifiers.semantics(ta, false, SemanticsBlock(13.toByte())), 0.0F, 40.0F, 1), IntrinsicMode.Min)
            val gt = RowPolicies.policyFor(SpacedArrangement(-f, true, SharedBlock(6.toByte())), UiConstants.ROW_ALIGNMENT, pf, 48)
            val i2 = LaunchSupport.compositeKeyHash(pf)
            val jw = pf.currentLocalMap()
            val ta2 = Materializer.materialize(pf, ta1)
            pf.startReusableNode()
            if (pf.inserting) {
                pf.createNode(NodeFactory.DEFAULT)
            } else {
                pf.useNode()
            }
            SharedOps.setNodeValue(UiConstants.SET_MEASURE_POLICY, pf, gt)
            SharedOps.setNodeValue(UiConstants.SET_LOCAL_MAP, pf, jw)
            val ws = UiConstants.SET_KEY_HASH
            if (pf.inserting || !Equality.areEqual(pf.rememberedValue(), i2)) {
                ComposeOps.applyKeyHash(i2, pf, i2, ws)
            }
            SharedOps.setNodeValue(UiConstants.SET_MODIFIER, pf, ta2)
            // A single RowLayoutScope is remembered and passed to the content on every
            // composition.
            var o = pf.rememberedValue()
            if (o === ComposerSlots.EMPTY) {
                o = RowLayoutScope()
                pf.updateRememberedValue(o)
            }
            ks1.render(o as RowLayoutScope, pf, 54)
            pf.endGroup(true)
        } else {
            pf.skipToGroupEnd()
        }
        val scope = pf.endRestartGroup()
        if (scope != null) {
            scope.block = ContentRendererAction(ta, f, ks1, i)
        }
    }

    /**
     * Bit 2 of i1 drops the label. The transition is created only on first composition; later
     * values of o reach it through animateTo.
     */
    fun updateTransition(o: Any?, labelIn: String?, pf: UiComposer, i: Int, i1: Int): UiTransition {
        var s = labelIn
        if ((i1 and 2) != 0) s = null
        var o1 = pf.rememberedValue()
        val empty = ComposerSlots.EMPTY
        if (o1 === empty) {
            o1 = UiTransition(TransitionSeed(o), null, s)
            pf.updateRememberedValue(o1)
        }
        val o2 = o1 as UiTransition
        o2.animateTo(o, pf, (i and 8) or 0x30 or (i and 0xe))
        var o3 = pf.rememberedValue()
        if (o3 === empty) {
            o3 = TransitionDisposer(o2, 0.toByte())
            pf.updateRememberedValue(o3)
        }
        Effects.disposable(o2, o3 as Callback1, pf)
        return o2
    }

    /**
     * Pushes new values into a transition animation. While the transition runs, both initial and
     * target are updated; otherwise only the target is.
     */
    fun SyncTransitionAnimation(o: UiTransition, m: TransitionAnimation, o1: Any?, o2: Any?, k: AnimationSpecValue, pf: UiComposer, i: Int) {
        pf.startRestartGroup(867041821)
        var i1 = if ((i and 6) == 0) (if (pf.changed(o)) 4 else 2) or i else i
        if ((i and 0x30) == 0) i1 = i1 or (if (pf.changed(m)) 32 else 16)
        // Flag bits in i choose identity comparison (changedInstance) instead of equality for o1,
        // o2 and k.
        if ((i and 0x180) == 0) i1 = i1 or (if (if ((i and 0x200) == 0) pf.changed(o1) else pf.changedInstance(o1)) 256 else 128)
        if ((i and 0xc00) == 0) i1 = i1 or (if (if ((i and 0x1000) == 0) pf.changed(o2) else pf.changedInstance(o2)) 2048 else 1024)
        if ((i and 0x6000) == 0) i1 = i1 or (if (if ((0x8000 and i) == 0) pf.changed(k) else pf.changedInstance(k)) 16384 else 8192)
        if (pf.shouldExecute(i1 and 1, (i1 and 0x2493) != 9362)) {
            if (o.isRunning()) {
                m.updateInitialAndTarget(o1, o2, k)
            } else {
                m.updateTarget(o2, k, null, null)
            }
        } else {
            pf.skipToGroupEnd()
        }
        val scope = pf.endRestartGroup()
        if (scope != null) {
            scope.block = RestartBlock(o, m, o1, o2, k, i, 6.toByte())
        }
    }

    /**
     * Returns the decoder when it is a JsonInputDecoder; otherwise it builds a message naming the
     * decoder's class and passes it to SharedBlock.fail.
     */
    @JvmStatic fun asJsonDecoder(decoder: Decoder): JsonInputDecoder? {
        val t = decoder as? JsonInputDecoder
        if (t != null) return t
        val builder = StringBuilder("This serializer can be used only with Json format.Expected Decoder to be JsonDecoder, got ")
        val c2 = decoder.javaClass
        SharedBlock.fail(Messages.appendClassName(ReflectionBridge.FACTORY, c2, builder))
        return null
    }

    /**
     * Same check for encoders; on success it returns with no effect.
     */
    @JvmStatic fun requireJsonEncoder(encoder: Encoder) {
        if ((encoder as? JsonOutputEncoder) != null) return
        val builder = StringBuilder("This serializer can be used only with Json format.Expected Encoder to be JsonEncoder, got ")
        val c2 = encoder.javaClass
        SharedBlock.fail(Messages.appendClassName(ReflectionBridge.FACTORY, c2, builder))
    }

    /**
     * Unwraps the type; a result that is not a simple type goes to TypeErrors.fail.
     */
    fun asSimpleType(zg: TypeNode): SimpleTypeNode? {
        val g = zg.unwrap() as? SimpleTypeNode
        if (g != null) return g
        TypeErrors.fail(zg, "This is should be simple type: ")
        return null
    }

    /**
     * Returns at once when the registry is already STARTED or later. Otherwise it suspends until a
     * StartObserver resumes the continuation.
     */
    suspend fun awaitStarted(q: LifecycleBase) {
        if ((q as LifecycleRegistryImpl).state.compareTo(LifecycleState.STARTED) >= 0) return
        var observer: LifecycleObserverBase? = null
        try {
            suspendCancellableCoroutine<Unit> { cont ->
                val started = StartObserver(cont)
                // The observer is stored before suspension so the finally block can unregister it
                // after a resume, a cancellation or a failure.
                observer = started
                q.addObserver(started)
            }
        } finally {
            val registered = observer
            if (registered != null) q.removeObserver(registered)
        }
    }

    /**
     * Start edge: not pressed before, pressed now, unconsumed. isLeadingActive is the same edge
     * without the consumed check; the other two are the matching release edges.
     */
    val PointerChange.isStartEdgeActive: Boolean get() = !isConsumed() && !previousPressed && pressed
    val PointerChange.isLeadingActive: Boolean get() = !previousPressed && pressed
    val PointerChange.isTrailingOnly: Boolean get() = !isConsumed() && previousPressed && !pressed
    val PointerChange.isEndActive: Boolean get() = previousPressed && !pressed

    /**
     * Throws when the minimum exceeds the maximum, otherwise clamps. Example: (12, 0, 10) gives
     * 10. A NaN value fails both comparisons and is returned unchanged.
     */
    fun coerceDouble(d1: Double, d2: Double, d3: Double): Double = when {
        d2 > d3 -> throw IllegalArgumentException("Cannot coerce value to an empty range: maximum $d3 is less than minimum $d2.")
        d1 < d2 -> d2
        d1 > d3 -> d3
        else -> d1
    }
    /**
     * Same rule for floats; min equal to max returns that value, and NaN passes through.
     */
    @JvmStatic fun coerceFloat(f: Float, f1: Float, f2: Float): Float = when {
        f1 > f2 -> throw IllegalArgumentException("Cannot coerce value to an empty range: maximum $f2 is less than minimum $f1.")
        f < f1 -> f1
        f > f2 -> f2
        else -> f
    }
    /**
     * An empty span goes to Requirements.fail; otherwise the value is clamped to first..last.
     */
    fun coerceLongRange(l: Long, dv: LongSpan): Long = when {
        dv.isEmpty() -> {
            Requirements.fail("Cannot coerce value to an empty range: ", dv, 46)
            0L
        }
        l < dv.first -> dv.first
        l > dv.last -> dv.last
        else -> l
    }
    /**
     * Same clamp for longs. Example: (-5, 0, 10) gives 0.
     */
    fun coerceLong(l: Long, l1: Long, l2: Long): Long = when {
        l1 > l2 -> throw IllegalArgumentException("Cannot coerce value to an empty range: maximum $l2 is less than minimum $l1.")
        l < l1 -> l1
        l > l2 -> l2
        else -> l
    }
    /**
     * Same clamp for ints. Example: (7, 0, 10) gives 7.
     */
    @JvmStatic fun coerceInt(i: Int, i1: Int, i2: Int): Int = when {
        i1 > i2 -> throw IllegalArgumentException("Cannot coerce value to an empty range: maximum $i2 is less than minimum $i1.")
        i < i1 -> i1
        i > i2 -> i2
        else -> i
    }
    /**
     * Bit 1 of i replaces l with the theme's base color. Each disabled color is its token color at
     * its token alpha, composited over the scheme background, so the result is opaque; CLEAR fills
     * two slots.
     */
    fun rememberThemeColors(l: Long, l1: Long, pf: UiComposer, i: Int): ListColors {
        val l2 = if ((i and 1) != 0) ThemeColors.resolve(DesignTokens.BASE_COLOR, pf) else l
        val f = ColorValue.CLEAR
        val d1 = ThemeColors.resolve(DesignTokens.TEXT_COLOR, pf)
        val d2 = ThemeColors.resolve(DesignTokens.ICON_COLOR, pf)
        val d3 = ThemeColors.resolve(DesignTokens.ACCENT_COLOR, pf)
        val d4 = ThemeColors.resolve(DesignTokens.SUBTLE_COLOR, pf)
        val d5 = ThemeColors.resolve(DesignTokens.TRAILING_COLOR, pf)
        val n = ColorMath.compositeOver(ColorValue.withAlpha(DesignTokens.DISABLED_TEXT_ALPHA, ThemeColors.resolve(DesignTokens.DISABLED_TEXT_COLOR, pf)), (pf.readLocal(ThemeColors.LOCAL_SCHEME) as Palette).background)
        val n1 = ColorMath.compositeOver(ColorValue.withAlpha(DesignTokens.DISABLED_ALPHA, ThemeColors.resolve(DesignTokens.DISABLED_ICON_COLOR, pf)), (pf.readLocal(ThemeColors.LOCAL_SCHEME) as Palette).background)
        val n2 = ColorMath.compositeOver(ColorValue.withAlpha(DesignTokens.DISABLED_LABEL_ALPHA, ThemeColors.resolve(DesignTokens.DISABLED_LABEL_COLOR, pf)), (pf.readLocal(ThemeColors.LOCAL_SCHEME) as Palette).background)
        val n3 = ColorMath.compositeOver(ColorValue.withAlpha(DesignTokens.DISABLED_ACCENT_ALPHA, ThemeColors.resolve(DesignTokens.DISABLED_ACCENT_COLOR, pf)), (pf.readLocal(ThemeColors.LOCAL_SCHEME) as Palette).background)
        val n4 = ColorMath.compositeOver(ColorValue.withAlpha(DesignTokens.DISABLED_ALPHA, ThemeColors.resolve(DesignTokens.DISABLED_SUBTLE_COLOR, pf)), (pf.readLocal(ThemeColors.LOCAL_SCHEME) as Palette).background)
        val n5 = ColorMath.compositeOver(ColorValue.withAlpha(DesignTokens.DISABLED_ALPHA, ThemeColors.resolve(DesignTokens.DISABLED_TRAILING_COLOR, pf)), (pf.readLocal(ThemeColors.LOCAL_SCHEME) as Palette).background)
        val n6 = ColorMath.compositeOver(ColorValue.withAlpha(DesignTokens.DISABLED_EXTRA_ALPHA, ThemeColors.resolve(DesignTokens.DISABLED_EXTRA_COLOR, pf)), (pf.readLocal(ThemeColors.LOCAL_SCHEME) as Palette).background)
        return ListColors(l2, l1, f, d1, d2, d3, d4, d5, n, n1, f, n2, n3, n4, n5, n6)
    }

    /**
     * Builds the parameter list in a fixed order: a companion's outer-class instance, context
     * parameters, the extension receiver, then value parameters. Indices come from br.count(), so
     * they run consecutively. When z is false only value parameters are added.
     */
    fun buildParameters(wf: CallableImpl, list: List<Any?>, c1: ReceiverType?, list1: List<Any?>, s: TypeMapper, z: Boolean): ParamListBuilder {
        val br = SharedBuilders.newListBuilder()
        if (z) {
            val kb = wf.container()
            if (kb is ClassContainer) {
                if (ReflectSupport.isInClass(wf)) {
                    if (kb.isCompanion()) {
                        val declaringClass = JvmClasses.javaClassOf(kb as KotlinClassRef).declaringClass
                        val sa = ReflectionBridge.FACTORY.kotlinClass(declaringClass)
                        br.add(InstanceParameter(wf, sa))
                    }
                } else if (wf !is PropertyImpl || !hasSupportedSignature(wf as ReflectProperty)) {
                    throw IllegalArgumentException("Only top-level callables are supported for now: " + kb + "/" + wf.name)
                }
            }
            for (cf in list as List<ParameterSpec>) {
                br.add(CallableParameter(wf, cf, br.count(), ParameterKind.CONTEXT, s))
            }
            if (c1 != null) {
                val name = SpecialNames.RECEIVER.asString()
                val cf = ParameterSpec(0, name)
                cf.type = c1
                br.add(CallableParameter(wf, cf, br.count(), ParameterKind.EXTENSION_RECEIVER, s))
            }
        }
        for (cf in list1 as List<ParameterSpec>) {
            br.add(CallableParameter(wf, cf, br.count(), ParameterKind.VALUE, s))
        }
        return SharedBuilders.buildList(br)
    }

    /**
     * The deferred animation is remembered per transition, and its disposer is keyed on both the
     * transition and the animation.
     */
    fun rememberDeferredAnimation(o: UiTransition, i: VectorConverter, s: String?, pf: UiComposer): DeferredAnimation {
        val g = pf.changed(o)
        var o1 = pf.rememberedValue()
        val empty = ComposerSlots.EMPTY
        if (g || o1 === empty) {
            o1 = DeferredAnimation(o, i, s)
            pf.updateRememberedValue(o1)
        }
        val k = o1 as DeferredAnimation
        val z = pf.changed(o) or pf.changedInstance(k)
        var o2 = pf.rememberedValue()
        if (z || o2 === empty) {
            o2 = AnimationDisposer(o, k, 15.toByte())
            pf.updateRememberedValue(o2)
        }
        Effects.disposable(k, o2 as Callback1, pf)
        // While the transition runs and data exists, the segment's initial and target states are
        // passed through the stored transform, with the spec taken for that segment.
        if (o.isRunning()) {
            val value = k.data.value as DeferredAnimationData?
            if (value != null) {
                val c1 = k.transition
                value.animation.updateInitialAndTarget(value.transform.invoke(c1.segment().initial), value.transform.invoke(c1.segment().target), value.spec.invoke(c1.segment()) as AnimationSpecValue)
            }
        }
        return k
    }

    /**
     * Maps each type-parameter constructor of za to a projection of the matching za1 parameter's
     * default type, pairing by position. zip stops at the shorter list.
     */
    fun zipItems(za: ClassLike, za1: ClassLike): ParameterSubstitution {
        za.typeParameters().size
        za1.typeParameters().size
        val params = za.typeParameters()
        val constructors = ArrayList<Any?>(CollectionSizes.sizeOr(params, 10))
        for (n in params as Iterable<TypeParameterLike>) {
            constructors.add(n.typeConstructor())
        }
        val params1 = za1.typeParameters()
        val projections = ArrayList<Any?>(CollectionSizes.sizeOr(params1, 10))
        for (n in params1 as Iterable<TypeParameterLike>) {
            val type = n.defaultType()
            projections.add(Projection(type))
        }
        val map = MapOps.toMap(ListOps.zip(constructors, projections))
        return ParameterSubstitution(map, 1.toByte())
    }

    /**
     * Creates the animation inside enter/exit snapshot calls when the transition changes, seeded
     * with initial value o1 and a vector built from o2. It then synchronises it on every
     * composition with 0 changed bits, so all inputs are compared.
     */
    fun rememberTransitionAnimation(o: UiTransition, o1: Any?, o2: Any?, k: AnimationSpecValue, i: VectorConverter, pf: UiComposer, i1: Int): TransitionAnimation {
        val g = pf.changed(o)
        var o3 = pf.rememberedValue()
        val empty = ComposerSlots.EMPTY
        if (g || o3 === empty) {
            val t = RuntimeSupport.currentSnapshot()
            val od = t?.readObserver()
            val t1 = RuntimeSupport.enterSnapshot(t)
            try {
                val vector = i.toVector.invoke(o2) as AnimVector
                vector.prepare()
                o3 = TransitionAnimation(o, o1, vector, i)
            } finally {
                RuntimeSupport.exitSnapshot(t, t1, od)
            }
            pf.updateRememberedValue(o3)
        }
        val m = o3 as TransitionAnimation
        SyncTransitionAnimation(o, m, o1, o2, k, pf, 0)
        val z = pf.changed(o) or pf.changed(m)
        var o4 = pf.rememberedValue()
        if (z || o4 === empty) {
            o4 = AnimationDisposer(o, m, 16.toByte())
            pf.updateRememberedValue(o4)
        }
        Effects.disposable(m, o4 as Callback1, pf)
        return m
    }

    /**
     * Compares packed values bit for bit; for packed floats, -0.0 and 0.0 differ, while identical
     * NaN bits are equal.
     */
    fun packedEquals(l: Long, l1: Long): Boolean = l == l1

    /**
     * Assembles 8 bytes starting at i, little-endian when z is true, and reinterprets them as a
     * double. Example: big-endian bytes 3F F0 00 00 00 00 00 00 give 1.0. i + 8 must not exceed
     * the array size.
     */
    fun readDouble(i: Int, z: Boolean, bs: ByteArray): Double {
        var l = 0L
        for (i1 in 0 until 8) {
            l = l or ((bs[i + i1].toLong() and 0xffL) shl ((if (z) i1 else 7 - i1) * 8))
        }
        return Double.fromBits(l)
    }
}
