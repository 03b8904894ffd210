/*
 * Gathers static helpers in one companion object. The largest part is Compose UI for a post video:
 * videoSection picks a pending or rejected statusVideoCard or a tap-to-play videoPlayer from the
 * card state. statusVideoCard may embed rejectPanel, and videoPlayer draws muteGlyph and
 * durationLabel. Each composable written against UiComposer follows the same protocol: build a
 * dirty mask from changed (three bits per parameter after bit 0), run or skip the body, then hand
 * endRestartGroup's scope a block that calls the function again. Beside them sit an MP4 header
 * sniffer driven by the compatibleBrands table, whole-file and whole-stream readers built on
 * copyStream, a chunked text writer, an expired-token refresh for a backend client, reflection and
 * override-resolution shims, and drawable-to-bitmap conversion.
 */
package unnamed

import android.content.Context
import android.content.res.TypedArray
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Rect
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.media.MediaDrm
import android.media.MediaMetadataRetriever
import android.os.Looper
import android.view.View
import com.evmevia.app.R
import com.evmevia.app.feature.video.PostVideo
import com.evmevia.app.feature.video.VideoRejectInfo
import io.github.jan.supabase.auth.user.UserSession
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.InputStream
import java.nio.Buffer
import java.nio.ByteBuffer
import java.nio.CharBuffer
import java.nio.charset.Charset
import java.nio.charset.CodingErrorAction
import java.time.Instant
import java.util.AbstractCollection
import java.util.Arrays
import java.util.UUID
import java.util.concurrent.CancellationException
import java.util.concurrent.ExecutorService
import java.util.concurrent.ForkJoinPool
import java.util.concurrent.TimeUnit

/**
 * Helpers live in the companion; an instance adds two buildClient overloads, whose base version
 * throws, and the abstract select that parseEntries forwards to.
 */
abstract class ComposeVideoHelpers {
    companion object {
        /** A vertically scrolling container of [content] (ProfileEditContent kind 0; [ScrollContainers]). */
        @JvmStatic fun renderScrollContainer(modifier: androidx.compose.ui.Modifier?, content: Any?, composer: Composer, changed: Int) =
            ScrollContainers.render(modifier, content, composer, changed)

        /** Modifier.offset(x dp, y dp). */
        @JvmStatic fun offset(modifier: androidx.compose.ui.Modifier?, x: Float, y: Float) = ProfileActionsParts.offset(modifier, x, y)

        /** AndroidView(factory, onRelease) as the call screen's video calls it; bits 1 and 4 of [defaults]: no modifier, no update. */
        @JvmStatic
        fun render(factory: od2, modifier: androidx.compose.ui.Modifier?, release: od2, update: od2?, composer: Composer, changed: Int, defaults: Int) =
            composer.compose {
                // The factory's result is cast to View, so a factory returning anything else fails
                // with ClassCastException when the view is first created; update may be null, in
                // which case the update step does nothing.
                androidx.compose.ui.viewinterop.AndroidView({ factory.invoke(it) as android.view.View }, Modifier.real(modifier),
                    onRelease = { release.invoke(it) }, update = { update?.invoke(it) })
            }

        /** kotlin's EmptyCoroutineContext (CoroutineRunner's frame context). */
        @JvmField val emptyContext: kotlin.coroutines.CoroutineContext = kotlin.coroutines.EmptyCoroutineContext

        /** kotlin's InputStream.readBytes. */
        @JvmStatic fun readAllBytes(input: java.io.InputStream): ByteArray = input.readBytes()

        /**
         * Shared instance that androidView uses as the release callback when bit 0x10 of defaults
         * is set, and that simpleAndroidView passes as both update and release.
         */
        @JvmField val defaultByteCodec = ByteCodec(23.toByte())
        /**
         * Handed by closeChannel to handleFailure when resuming the flush-and-close call throws.
         */
        @JvmField val altByteCodec = FallbackHandler(2.toByte())
        @JvmField val colorSlotKey = SlotKey(-1948632356, false, ColorDimenSlotBody(13.toByte()))
        @JvmField val dimenSlotKey = SlotKey(-291450368, false, ColorDimenSlotBody(14.toByte()))
        @JvmField val edgeSlotKey = SlotKey(1023129787, false, EdgeSlotBody(24.toByte()))
        @JvmField val fontSlotKey = SlotKey(-313155168, false, SlotBody(3.toByte()))
        @JvmField val gridSlotKey = SlotKey(1810251337, false, SlotBody(17.toByte()))
        @JvmField val hueSlotKey = SlotKey(590332800, false, SlotBody(4.toByte()))
        @JvmField val iconSlotKey = SlotKey(-445803127, false, SlotBody(5.toByte()))
        @JvmField val jumpSlotKey = SlotKey(38382578, false, SlotBody(6.toByte()))
        @JvmField val keySlotKey = SlotKey(-1408570739, false, SlotBody(7.toByte()))
        @JvmField val labelSlotKey = SlotKey(-234752150, false, SlotBody(8.toByte()))
        @JvmField val marginSlotKey = SlotKey(-146560527, false, SlotBody(9.toByte()))
        @JvmField val navSlotKey = SlotKey(-637044867, false, SlotBody(10.toByte()))
        @JvmField val offsetSlotKey = SlotKey(511677561, false, OffsetSlotBody(9.toByte()))
        @JvmField val paddingSlotKey = SlotKey(-1588744223, false, OffsetSlotBody(10.toByte()))
        @JvmField val quotaSlotKey = SlotKey(-1856152349, false, OffsetSlotBody(11.toByte()))
        @JvmField val radiusSlotKey = SlotKey(-959639447, false, SlotBody(11.toByte()))
        @JvmField val shapeSlotKey = SlotKey(-1107920648, false, SlotBody(12.toByte()))
        @JvmField val titleSlotKey = SlotKey(-9262576, false, SlotBody(13.toByte()))
        @JvmField val typeSlotKey = SlotKey(-2019969188, false, SlotBody(14.toByte()))
        @JvmField val valueSlotKey = SlotKey(707795187, false, SlotBody(15.toByte()))
        @JvmField val widthSlotKey = SlotKey(598176220, false, SlotBody(16.toByte()))
        @JvmField val suspendedMarker = CoroutineMarker.COROUTINE_SUSPENDED
        @JvmField val emptyHolder = EmptyHolder()
        /**
         * Index i holds 10 to the power i, from 1 up to 1,000,000,000, the largest power of ten
         * below Int.MAX_VALUE (2,147,483,647).
         */
        @JvmField val powersOfTen = intArrayOf(1, 10, 100, 1000, 10000, 100000, 1000000, 10000000, 100000000, 1000000000)
        /**
         * The integers 1 to 14 not divisible by 3; the next array holds the multiples 3 and 6, and
         * the one after holds the first six entries of this one.
         */
        @JvmField val nonMultiplesOfThree = intArrayOf(1, 2, 4, 5, 7, 8, 10, 11, 13, 14)
        @JvmField val multiplesOfThree = intArrayOf(3, 6)
        @JvmField val nonMultiplesOfThreeBelowNine = intArrayOf(1, 2, 4, 5, 7, 8)
        /**
         * Both location permissions, fine first then coarse, in the string form Android permission
         * checks take.
         */
        @JvmField val locationPermissions = arrayOf("android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_COARSE_LOCATION")
        @JvmField val scrimKind = OverlayKind.Scrim

        // Brands accepted in an 'ftyp' box
        @JvmField val compatibleBrands = intArrayOf(
            1769172845, 1769172786, 1769172787, 1769172788, 1769172789, 1769172790, 1769172793, 1635148593,
            1752589105, 1751479857, 1635135537, 1836069937, 1836069938, 862401121, 862401122, 862417462, 862417718,
            862414134, 862414646, 1295275552, 1295270176, 1714714144, 1801741417, 1295275600, 1903435808,
            1297305174, 1684175153, 1769172332, 1885955686
        )
        /**
         * Kept as its own field and reused as the first element of credentialFeatures, so both
         * refer to one object.
         */
        @JvmField val getCredentialFeature = ApiFeature("GET_CREDENTIAL", 1L)
        /**
         * Each ApiFeature pairs a feature name with a Long; callers indexing this array see the
         * order written here.
         */
        @JvmField val credentialFeatures: Array<ApiFeature> = arrayOf(
            getCredentialFeature,
            ApiFeature("CREDENTIAL_REGISTRY", 1L),
            ApiFeature("CLEAR_REGISTRY", 2L),
            ApiFeature("CLEAR_CREATION_OPTIONS", 1L),
            ApiFeature("CLEAR_CREDENTIAL_STATE", 1L),
            ApiFeature("CREATE_CREDENTIAL", 3L),
            ApiFeature("REGISTER_CREATION_OPTIONS", 1L),
            ApiFeature("REGISTER_EXPORT", 1L),
            ApiFeature("IMPORT_CREDENTIALS", 1L),
            ApiFeature("SIGNAL_CREDENTIAL_STATE", 1L),
            ApiFeature("CLEAR_EXPORT", 1L),
            ApiFeature("IMPORT_CREDENTIALS_FOR_DEVICE_SETUP", 3L),
            ApiFeature("EXPORT_CREDENTIALS_TO_DEVICE_SETUP", 3L),
            ApiFeature("GET_CREDENTIAL_TRANSFER_CAPABILITIES", 3L)
        )

        /**
         * Builds the type of the classifier applied to its own type parameters: each parameter
         * becomes an invariant projection of a type made from that parameter. A classifier with
         * parameters K and V therefore yields the type written Classifier<K, V>, and one with no
         * parameters yields a plain type. The list is presized through sizeOrDefault, with 10 when
         * the parameter count cannot be read from the collection.
         */
        @JvmStatic
        fun createDefaultType(type: Classifier): ReflectType {
            val parameters = ReflectAndGlyphUtils.typeParametersOf(type) as Iterable<*>
            val list = ArrayList<TypeProjection>(CollectionUtils.sizeOrDefault(parameters, 10))
            for (parameter in parameters as Iterable<TypeParameter>) {
                list.add(TypeProjection(Classifiers.createType(parameter, null, false, 7), kotlin.reflect.KVariance.INVARIANT))
            }
            return Classifiers.createType(type, list, false, 6)
        }

        @JvmStatic
        fun appendPadded(builder: StringBuilder, target: StringBuilder, value: Int) {
            if (value < 10) {
                (builder as Appendable).append('0')
            }
            target.append(value)
        }

        /**
         * Returns null unless the annotation class has exactly one constructor, so zero or several
         * constructors give null even when a parameter of that name exists. Otherwise returns the
         * first value parameter of that constructor whose name equals name, or null when none
         * does.
         */
        @JvmStatic
        fun getAnnotationParameterByName(name: SymbolName, annotationClass: ClassSymbol): ValueParameterSymbol? {
            val constructors = annotationClass.constructors() as Collection<*>
            if (constructors.size != 1) {
                return null
            }
            for (parameter in (constructors.iterator().next() as ConstructorSymbol).valueParameters() as List<ValueParameterSymbol>) {
                if (parameter.getName() == name) {
                    return parameter
                }
            }
            return null
        }

        /**
         * Reads the owner's data once through getValue, walks all its members in their order and
         * keeps those that are ReflectFunction instances; other members are dropped.
         */
        @JvmStatic
        fun functionsOf(owner: ReflectClass): ArrayList<Any?> {
            val members = (owner.data.getValue() as ReflectClassData).allMembers() as Iterable<*>
            val list = ArrayList<Any?>()
            for (member in members) {
                if (member is ReflectFunction) {
                    list.add(member)
                }
            }
            return list
        }

        /**
         * Equal classifiers give true at once. Otherwise the search starts from a one-element list
         * holding type, expands nodes through SupertypesLambda and reports true once
         * EqualityLambda matches base; false means no supertype reachable from type equals base.
         */
        @JvmStatic
        fun isSameOrSubclassOf(type: Classifier, base: Classifier): Boolean {
            if (type != base) {
                val start = ModifierAndListUtils.singletonListOf(type)
                if (!ArrangementsAndSearch.anyReachable(start, SupertypesLambda(19.toByte()), EqualityLambda(base, 22.toByte()))) {
                    return false
                }
            }
            return true
        }

        @JvmStatic
        fun onLayoutChanged(modifier: UiModifier, callback: Callback1): UiModifier {
            return modifier.then(LayoutCallbackElement(callback))
        }

        @JvmStatic
        fun thenFloatPair(modifier: UiModifier, first: Float, second: Float): UiModifier {
            return modifier.then(FloatPairElement(first, second))
        }

        /**
         * Returns null when predicate accepts the character at position, otherwise an
         * InstantFormatError from parseError naming what was expected and what was found. position
         * must lie inside str: reading past the end throws StringIndexOutOfBoundsException before
         * any error object exists.
         */
        @JvmStatic
        fun expectChar(str: String, expected: String, position: Int, predicate: Callback1): InstantFormatError? {
            val charAt = str[position]
            if (predicate.invoke(charAt) as Boolean) {
                return null
            }
            return parseError(str, "Expected " + expected + ", but got '" + charAt + "' at position " + position)
        }

        /**
         * The message is the given text followed by the input in quotes, cut to 64 characters by
         * truncateForMessage; the full input is kept as the error's second argument.
         */
        @JvmStatic
        fun parseError(str: String, message: String): InstantFormatError {
            return InstantFormatError(StringBuilder(message).append(" when parsing an Instant from \"").append(truncateForMessage(64, str)).append('"').toString(), str)
        }

        /**
         * Reads two ASCII digits without validation: subtracting 48, the code of '0', from each
         * gives its digit, so "07" at index 0 yields 0 * 10 + 7 = 7. A non-digit gives an
         * out-of-range number instead of an error, and index + 1 must be inside str.
         */
        @JvmStatic
        fun parseTwoDigits(index: Int, str: String): Int {
            val tens = (str[index].code - 48) * 10
            return str[index + 1].code - 48 + tens
        }

        /**
         * Width over height, with bounds 0.8 and 1.78 passed to coerceIn; a 1920×1080 video gives
         * 1.777…, a 1080×1920 one 0.5625 before the bounds apply. A null or non-positive dimension
         * skips the division and returns 0.8, so a zero height never divides.
         */
        @JvmStatic
        fun aspectRatioOf(postVideo: PostVideo): Float {
            val width = postVideo.width
            val height = postVideo.height
            if ((width ?: 0) > 0 && (height ?: 0) > 0) {
                val ratio = postVideo.width!!.toFloat()
                return KotlinShims.coerceIn(ratio / height!!, 0.8f, 1.78f)
            }
            return 0.8f
        }

        /**
         * Reads a whole file into memory by trusting file.length() first, then adjusting when the
         * file shrank or grew while being read. The stream is closed on both paths: through
         * closeFinally, which receives the failure, when reading throws, and through close() after
         * success.
         */
        @JvmStatic
        fun readFileBytes(file: File): ByteArray {
            val fileInputStream = FileInputStream(file)
            val bytes: ByteArray = try {
                val length = file.length()
                // 2147483647 is Int.MAX_VALUE, the largest size a ByteArray can have, so a longer
                // file cannot be held in one array.
                if (length > 2147483647L) {
                    throw OutOfMemoryError("File $file is too big ($length bytes) to fit in memory.")
                }
                val size = length.toInt()
                var array = ByteArray(size)
                var remaining = size
                var offset = 0
                // read may return fewer bytes than asked, so the loop keeps advancing offset until
                // the expected length is filled or end of stream (-1) arrives.
                while (remaining > 0) {
                    val read = fileInputStream.read(array, offset, remaining)
                    if (read < 0) break
                    remaining -= read
                    offset += read
                }
                // Bytes still missing mean the file got shorter after length() was read; the array
                // is trimmed to what was filled, e.g. 100 expected and 60 read gives a 60-byte
                // array.
                if (remaining > 0) {
                    array = Arrays.copyOf(array, offset)
                } else {
                    // A full array is not proof of the end: one extra read detects growth, and
                    // that byte plus the rest of the stream go to an overflow buffer whose
                    // contents are appended after the first size bytes.
                    val read2 = fileInputStream.read()
                    if (read2 != -1) {
                        val overflow = ExposedByteStream(8193)
                        overflow.write(read2)
                        copyStream(fileInputStream, overflow)
                        val total = overflow.size() + size
                        // Int addition past Int.MAX_VALUE wraps to a negative number, which is how
                        // a combined size too big for one array is caught.
                        if (total < 0) {
                            throw OutOfMemoryError("File $file is too big to fit in memory.")
                        }
                        val buffer = overflow.buffer()
                        array = Arrays.copyOf(array, total)
                        ArrayCopyUtils.copyRange(size, 0, overflow.size(), buffer, array)
                    }
                }
                array
            } catch (e: Throwable) {
                try {
                    throw e
                } finally {
                    LayoutAndIoUtils.closeFinally(fileInputStream, e)
                }
            }
            fileInputStream.close()
            return bytes
        }

        @JvmStatic
        fun readStreamBytes(inputStream: InputStream): ByteArray {
            val byteArrayOutputStream = ByteArrayOutputStream(Math.max(8192, inputStream.available()))
            copyStream(inputStream, byteArrayOutputStream)
            return byteArrayOutputStream.toByteArray()
        }

        @JvmStatic
        fun requireOwner(node: UiNode): NodeOwner {
            // A node without an owner fails with the error built by ErrorsAndNodes.illegalState
            // instead of returning null.
            return node.owner ?: throw ErrorsAndNodes.illegalState("Required value was null.")
        }

        /**
         * Finds the auth plugin among the client's installed plugins by its key. When the plugin
         * has an access token, refreshIfExpired runs first and the token is read again, so a
         * refreshed token is returned instead of the stale one. With no plugin or no token, the
         * result is the backend key when usePublishableKey is true, otherwise null.
         */
        @JvmStatic
        suspend fun resolveAccessToken(client: BackendClient, usePublishableKey: Boolean): String? {
            val fallbackKey: String? = if (usePublishableKey) AppSettings.backendKey() else null
            val plugins = (client as BackendClientImpl).pluginManager.installedPlugins as LinkedHashMap<*, *>
            val plugin = plugins[AuthPluginCompanion.KEY]
            val auth = if (plugin !is AuthPlugin) null else plugin
            var token: String? = null
            if (auth != null) {
                val current = auth.currentAccessToken()
                if (current != null) {
                    refreshIfExpired(client, current)
                    token = auth.currentAccessToken()
                }
            }
            if (token == null) {
                return fallbackKey
            }
            return token
        }

        /**
         * Collects into an insertion-ordered set whatever resolveFakeOverrides hands to
         * OverrideCollector, with isStatic passed through. The result keeps the order the checker
         * reports members in, and equal members collapse to one entry.
         */
        @JvmStatic
        fun resolveOverrides(name: SymbolName, membersFromSupertypes: Collection<*>, membersFromCurrent: Collection<*>?, classDescriptor: ClassSymbol, errorReporter: OverrideErrorReporter, overridingUtil: OverridingChecker, isStatic: Boolean): LinkedHashSet<Any?> {
            val set = LinkedHashSet<Any?>()
            overridingUtil.resolveFakeOverrides(name, membersFromSupertypes, membersFromCurrent, classDescriptor, OverrideCollector(errorReporter, set, isStatic))
            return set
        }

        /**
         * Same resolution with isStatic false and the caller's own error reporter.
         */
        @JvmStatic
        fun resolveOverridesForNonStaticMembers(name: SymbolName, membersFromSupertypes: AbstractCollection<*>, membersFromCurrent: Collection<*>?, classDescriptor: ClassSymbol, errorReporter: OverrideErrorReporter, overridingUtil: OverridingChecker): LinkedHashSet<Any?> {
            return resolveOverrides(name, membersFromSupertypes, membersFromCurrent, classDescriptor, errorReporter, overridingUtil, false)
        }

        /**
         * Static members report through SilentErrorReporter.INSTANCE, so conflicts found during
         * resolution never reach a caller-supplied reporter.
         */
        @JvmStatic
        fun resolveOverridesForStaticMembers(name: SymbolName, membersFromSupertypes: Collection<*>, membersFromCurrent: AbstractCollection<*>?, classDescriptor: ClassSymbol, overridingUtil: OverridingChecker): LinkedHashSet<Any?> {
            val reporter = SilentErrorReporter.INSTANCE
            return resolveOverrides(name, membersFromSupertypes, membersFromCurrent, classDescriptor, reporter, overridingUtil, true)
        }

        // Sniffs the leading boxes of an MP4 stream; returns null when the input is acceptable.
        @JvmStatic
        fun sniffMp4(input: MediaInput, fragmented: Boolean): SniffFailure? {
            // The search window starts at 4096 bytes, or at the whole input when its length is
            // known and shorter; e.g. a 1000-byte file gets a window of 1000. Boxes are only
            // peeked, so the input's read position stays put while the peek position moves from
            // box to box.
            val inputLength = input.length()
            val knownLength = inputLength
            var bytesToSearch = (if (knownLength != -1L && inputLength <= 4096L) inputLength else 4096L).toInt()
            // One 64-byte buffer serves every header; reset(n) prepares it for n bytes, and the
            // brand box's payload reuses it at the payload's size.
            val buffer = ParsableBytes(64)
            var bytesSearched = 0
            var foundGoodFileType = false
            var isFragmented = false
            while (true) {
                if (bytesSearched < bytesToSearch) {
                    buffer.reset(8)
                    // A failed 8-byte peek means the input ended, which leaves the loop through
                    // the not-fragmented exit at the bottom.
                    if (input.peek(buffer.data, 0, 8, true)) {
                        // Each box starts with a 32-bit unsigned size and a 32-bit type, and the
                        // size counts the header itself.
                        var atomSize = buffer.readUnsignedInt()
                        val atomType = buffer.readInt()
                        val headerSize: Int
                        // A size of 1 means a 64-bit size follows the type, which makes the header
                        // 16 bytes long.
                        if (atomSize == 1L) {
                            input.peekFully(buffer.data, 8, 8)
                            headerSize = 16
                            buffer.setLimit(16)
                            atomSize = buffer.readUnsignedLongToLong()
                        } else {
                            // A size of 0 means the box runs to the end of the input. With the
                            // length known, the size is set so the box ends there; 8 is added back
                            // because peekPosition already lies past the header. With the length
                            // unknown the size stays 0 and fails the check below.
                            if (atomSize == 0L) {
                                val endPosition = input.length()
                                if (endPosition != -1L) {
                                    atomSize = endPosition - input.peekPosition() + 8L
                                }
                            }
                            headerSize = 8
                        }
                        val headerSizeLong = headerSize.toLong()
                        // A size smaller than its header cannot hold that header. Only the one
                        // type tested here, with an 8-byte header, is let through, and it is
                        // treated as a header-only box.
                        if (atomSize < headerSizeLong) {
                            if (atomType != 1718773093 || headerSize != 8) {
                                return AtomSizeTooSmall(atomSize, atomType, headerSize)
                            }
                            atomSize = headerSizeLong
                        }
                        bytesSearched += headerSize
                        // These two types grow the window by the box size, capped at the input
                        // length when that is known, so a large container can be searched past
                        // 4096 bytes; e.g. a 4096 window plus a 10,000-byte box gives 14,096. The
                        // first of the two is then entered: continue goes straight to its first
                        // child instead of skipping its body.
                        if (atomType == 1836019574 || atomType == 1970628964) {
                            bytesToSearch += atomSize.toInt()
                            if (knownLength != -1L && bytesToSearch > inputLength) {
                                bytesToSearch = inputLength.toInt()
                            }
                            if (atomType == 1836019574) {
                                continue
                            }
                        }
                        // These three types are entered the same way, reading their children next
                        // without skipping a payload.
                        if (atomType == 1953653099 || atomType == 1835297121 || atomType == 1835626086) {
                            continue
                        }
                        // Either of these two types settles the result as fragmented and stops the
                        // search at once, even before any brand box has been seen.
                        if (atomType == 1836019558 || atomType == 1836475768) {
                            isFragmented = true
                            break
                        }
                        // This type counts as an acceptable file type on its own, whatever brands
                        // appear elsewhere.
                        if (atomType == 1835295092) {
                            foundGoodFileType = true
                        }
                        // The body is read or skipped only when it ends inside the window, and for
                        // the one type tested first only when the box is at most 1,000,000 bytes;
                        // otherwise the loop ends as not fragmented. bytesSearched + atomSize -
                        // headerSize is the offset where this box would end.
                        if ((atomType != 1937007212 || atomSize <= 1000000L) && bytesSearched + atomSize - headerSizeLong < bytesToSearch) {
                            val atomDataSize = (atomSize - headerSizeLong).toInt()
                            bytesSearched += atomDataSize
                            // The brand-carrying box: its payload must hold the 4-byte major brand
                            // and the 4-byte field after it, so fewer than 8 bytes is a failure.
                            if (atomType == 1718909296) {
                                if (atomDataSize < 8) {
                                    return AtomSizeTooSmall(atomDataSize.toLong(), atomType, 8)
                                }
                                buffer.reset(atomDataSize)
                                input.peekFully(buffer.data, 0, atomDataSize)
                                val majorBrand = buffer.readInt()
                                val brands = compatibleBrands
                                // A brand is acceptable when its top 24 bits equal one fixed
                                // prefix or when it appears in compatibleBrands.
                                var compatible = majorBrand ushr 8 == 3368816
                                if (!compatible) {
                                    var index = 0
                                    // 29 is the number of entries in compatibleBrands, written out
                                    // here and in the compatible-brand loop below, so the table
                                    // and both bounds must change together.
                                    while (index < 29) {
                                        if (brands[index] == majorBrand) {
                                            compatible = true
                                            break
                                        }
                                        index++
                                    }
                                }
                                if (compatible) {
                                    foundGoodFileType = true
                                }
                                // Skips the field after the major brand; every remaining 4 bytes
                                // is one compatible brand, e.g. a 24-byte payload leaves 16 bytes,
                                // four brands.
                                buffer.skipBytes(4)
                                val brandCount = buffer.bytesLeft() / 4
                                val brandList: IntArray?
                                if (!foundGoodFileType && brandCount > 0) {
                                    brandList = IntArray(brandCount)
                                    var brandIndex = 0
                                    while (brandIndex < brandCount) {
                                        val brand = buffer.readInt()
                                        brandList[brandIndex] = brand
                                        var matches = brand ushr 8 == 3368816
                                        if (!matches) {
                                            var index = 0
                                            while (index < 29) {
                                                if (brands[index] == brand) {
                                                    matches = true
                                                    break
                                                }
                                                index++
                                            }
                                        }
                                        if (matches) {
                                            foundGoodFileType = true
                                            break
                                        }
                                        brandIndex++
                                    }
                                } else {
                                    brandList = null
                                }
                                // An unacceptable brand box ends the sniff at once; the boxes
                                // after it are never examined.
                                if (!foundGoodFileType) {
                                    return UnsupportedBrand(majorBrand, brandList)
                                }
                            } else if (atomDataSize != 0) {
                                input.advancePeek(atomDataSize)
                            }
                            continue
                        }
                    }
                }
                // Reached when the input ends, the window is used up, or a body would end past the
                // window.
                isFragmented = false
                break
            }
            // No acceptable brand within the searched window gives the shared noDeclaredBrand
            // failure, which is checked before fragmentation.
            if (!foundGoodFileType) {
                return UiDefaults.noDeclaredBrand
            }
            // The caller states which kind it handles. A fragmented file sniffed by a
            // non-fragmented caller, or the reverse, gets the matching SniffMismatch value; null
            // means the input is accepted.
            if (fragmented != isFragmented) {
                if (isFragmented) {
                    return SniffMismatch.fragmented
                }
                return SniffMismatch.notFragmented
            }
            return null
        }

        /**
         * Starts a new modifier chain from ModifierCompanionRef.INSTANCE with the given
         * interaction tracker, while thenToggle below extends an existing modifier.
         */
        @JvmStatic
        fun toggleModifier(value: Boolean, interactions: InteractionTracker?, enabled: Boolean, role: SemanticRole?, onValueChange: Callback1): UiModifier {
            val element = ToggleElement(value, interactions, false, enabled, role, onValueChange)
            return ModifierCompanionRef.INSTANCE.then(element)
        }

        /**
         * Extends modifier with a toggle that is always enabled, has no interaction tracker, and
         * sets ToggleElement's third flag to true.
         */
        @JvmStatic
        fun thenToggle(modifier: UiModifier, value: Boolean, role: SemanticRole?, onValueChange: Callback1): UiModifier {
            return modifier.then(ToggleElement(value, null, true, true, role, onValueChange))
        }

        @JvmStatic
        fun triStateToggleModifier(state: ToggleState, indication: IndicationSource?, enabled: Boolean, role: SemanticRole?, onClick: Callback0): UiModifier {
            // The indication, null or not, goes straight into a TriStateElement without an
            // interaction tracker.
            if (indication != null) {
                return TriStateElement(state, null, indication, enabled, role, onClick)
            }
            if (indication == null) {
                return TriStateElement(state, null, null, enabled, role, onClick)
            }
            val composed = TriStateComposed(indication, state, enabled, role, onClick)
            return ModifierFactory.composed(EmptyModifier.INSTANCE, composed)
        }

        /**
         * Returns str whole when it has at most count characters; otherwise returns its first
         * count characters plus "...", so a 70-character input with count 64 becomes 67
         * characters.
         */
        @JvmStatic
        fun truncateForMessage(count: Int, str: String): String {
            if (str.length <= count) {
                return str.toString()
            }
            return str.subSequence(0, count).toString() + "..."
        }

        /**
         * Walks the cause chain past CancellationException layers and returns the first cause that
         * is not one; e.g. a cancellation caused by an IOException yields the IOException. A
         * non-cancellation background comes back as is. A chain that ends in null returns
         * background unchanged.
         */
        @JvmStatic
        fun unwrapCancellation(background: Throwable): Throwable {
            var cause: Throwable? = background
            while (cause is CancellationException) {
                val cancellation: Throwable = cause
                // A cancellation that is its own cause would otherwise loop forever, so background
                // is returned at that point.
                if (cause == cancellation.cause) {
                    return background
                }
                cause = cancellation.cause
            }
            if (cause != null) {
                return cause
            }
            return background
        }

        @JvmStatic
        suspend fun writeBytesAndFlush(channel: ByteSink, elements: ByteArray) {
            val length = elements.size
            channel.writeBuffer().write(length, elements)
            ComposeAndIoUtils.flush(channel)
        }

        @JvmStatic
        fun writeTextChunked(stream: FileOutputStream, text: String, encoding: Charset) {
            // Texts under 16,384 characters are encoded in one call. Longer ones pass through one
            // encoder in 8,192-character chunks, which avoids a full-size byte array; this path
            // replaces malformed or unmappable input instead of throwing.
            if (text.length < 16384) {
                val body = text.toByteArray(encoding)
                stream.write(body)
                return
            }
            val charsetEncoder = encoding.newEncoder()
            val action = CodingErrorAction.REPLACE
            val newEncoder = charsetEncoder.onMalformedInput(action).onUnmappableCharacter(action)
            val charBuffer = CharBuffer.allocate(8192)
            // The byte buffer fits a full chunk in the worst case: 8192 times maxBytesPerChar
            // rounded up, e.g. 3.0 for UTF-8 gives 24,576 bytes.
            val byteBuffer = ByteBuffer.allocate(8192 * Math.ceil(newEncoder.maxBytesPerChar().toDouble()).toFloat().toInt())
            var leftover = 0
            var start = 0
            while (start < text.length) {
                // leftover is 0 or 1, the number of chars already at the front of charBuffer from
                // the previous chunk. This chunk's copy starts after them and takes at most 8192 -
                // leftover characters.
                val min = Math.min(8192 - leftover, text.length - start)
                val count = start + min
                val array = charBuffer.array()
                text.toCharArray(array, leftover, start, count)
                (charBuffer as Buffer).limit(min + leftover)
                val length = text.length
                // Set before encoding and cleared below once the encoder has consumed the whole
                // chunk.
                leftover = 1
                // endOfInput is true only for the last chunk, so a high surrogate ending a middle
                // chunk is left unconsumed instead of being replaced. Any result other than
                // underflow means the byte buffer filled up, which the sizing above rules out, and
                // it raises the check failure.
                if (!newEncoder.encode(charBuffer, byteBuffer, count == length).isUnderflow) {
                    Failures.throwIllegalState("Check failed.")
                    break
                }
                stream.write(byteBuffer.array(), 0, byteBuffer.position())
                // An unconsumed char, the first half of a surrogate pair split by the chunk
                // boundary, is moved to index 0 so the next chunk completes the pair; clear()
                // below resets position and limit without erasing it.
                if (charBuffer.position() != charBuffer.limit()) {
                    charBuffer.put(0, charBuffer.get())
                } else {
                    leftover = 0
                }
                (charBuffer as Buffer).clear()
                (byteBuffer as Buffer).clear()
                start = count
            }
        }

        /**
         * Runs block in a task launched on scope together with the channel, and registers a
         * completion handler that closes the channel, so the channel closes however the task ends.
         * The returned WriterTask pairs the channel with the job.
         */
        @JvmStatic
        fun startWriter(scope: TaskScope, context: TaskContext, channel: PipeChannel, block: Callback2): WriterTask {
            val job = CoroutinesAndUi.launchTask(scope, context, null, WriterBlock(block, channel, null, 0.toByte()), 2)
            job.invokeOnCompletion(CloseOnCompletion(channel, 16.toByte()))
            return WriterTask(channel, job, 2.toByte())
        }

        /**
         * Bit 1 of mask replaces context with EmptyTaskContext.INSTANCE; each call creates its own
         * PipeChannel(false).
         */
        @JvmStatic
        fun startWriterWithDefaults(scope: TaskScope, context: TaskContext, block: Callback2, mask: Int): WriterTask {
            var taskContext = context
            if ((mask and 1) != 0) {
                taskContext = EmptyTaskContext.INSTANCE
            }
            return startWriter(scope, taskContext, PipeChannel(false), block)
        }

        /**
         * Hosts an Android View in composition. A remembered node factory builds the view from
         * factory. Setters then push the materialized modifier, density, lifecycle and saved-state
         * owners, layout direction, key hash, release and update onto the node on each pass. Only
         * modifier (defaults bit 2) and release (defaults bit 0x10) can take defaults.
         */
        @JvmStatic
        fun androidView(factory: Callback1, modifier: UiModifier, update: Callback1, release: Callback1, composer: UiComposer, changed: Int, defaults: Int) {
            composer.startRestartGroup(-180024211)
            var dirty: Int
            // A slot already non-zero in changed came from the caller and is used as is; otherwise
            // slot 0 (bits 1–3) gets 4 when factory changed and 2 when it did not.
            if ((changed and 6) == 0) {
                dirty = (if (composer.changedInstance(factory)) 4 else 2) or changed
            } else {
                dirty = changed
            }
            val modifierDefault = defaults and 2
            var modifier1: UiModifier
            if (modifierDefault != 0) {
                dirty = dirty or 0x30
                modifier1 = modifier
            } else if ((changed and 0x30) == 0) {
                modifier1 = modifier
                dirty = dirty or (if (composer.changed(modifier)) 32 else 16)
            } else {
                modifier1 = modifier
            }
            // Slot 2 (0x180) is set without any check, so it never counts as changed; update
            // occupies slot 3 and release slot 4.
            var dirty2 = dirty or 0x180
            if ((changed and 0xc00) == 0) {
                dirty2 = dirty2 or (if (composer.changedInstance(update)) 2048 else 1024)
            }
            val releaseDefault = defaults and 0x10
            var release1: Callback1
            if (releaseDefault != 0) {
                dirty2 = dirty2 or 0x6000
                release1 = release
            } else if ((changed and 0x6000) == 0) {
                release1 = release
                dirty2 = dirty2 or (if (composer.changedInstance(release)) 16384 else 8192)
            } else {
                release1 = release
            }
            // The body is skipped only when bit 0 is clear and the low bit of each of the five
            // slots is set, i.e. (dirty2 & 0x2493) == 9362 (0x2492); 2, 16, 128, 1024 and 8192 are
            // the unchanged marks of slots 0 to 4.
            if (composer.shouldExecute(dirty2 and 1, (dirty2 and 0x2493) != 9362)) {
                if (modifierDefault != 0) {
                    modifier1 = EmptyModifier.INSTANCE
                }
                release1 = if (releaseDefault != 0) defaultByteCodec else release1
                // This hash, taken outside the replace group, becomes the node's composite key
                // hash; hash1 inside the group keys the remembered factory.
                val hash = composer.compoundKeyHash.hashCode()
                // The four interop elements are appended after the caller's modifier, so the
                // hosted view's node gets them whatever the caller passes.
                val materialized = ModifierFactory.materialize(composer, modifier1.then(InteropFocusElement.INSTANCE).then(InteropKeyElement.INSTANCE).then(InteropPointerElement.INSTANCE).then(InteropSemanticsElement.INSTANCE))
                val density = composer.consume(CompositionLocals.density) as ScreenDensity
                val direction = composer.consume(CompositionLocals.layoutDirection) as LayoutDirectionKind
                val localMap = composer.currentLocalMap()
                val lifecycleHost = composer.consume(LifecycleLocals.owner) as LifecycleHost
                val savedStateHost = composer.consume(SavedStateLocals.owner) as SavedStateHost
                composer.startReplaceGroup(1314774735)
                val factoryChanged = dirty2 and 0xe
                val hash1 = composer.compoundKeyHash.hashCode()
                val context = composer.consume(AndroidLocals.context) as Context
                val parentContext = CoroutinesAndUi.rememberCompositionContext(composer)
                val registry = composer.consume(RegistryLocals.saveableRegistry) as SaveableRegistry
                val view = composer.consume(AndroidLocals.view) as View
                // The factory is rebuilt when the context, composition context, saveable registry,
                // key hash or host view changes, or when factory itself changed. A slot-0 value of
                // 4 or 12 counts as changed outright, while 0 or values of 8 and above ask
                // composer.changed again.
                val invalid = composer.changedInstance(context) or (((factoryChanged and 0xe) xor 6) > 4 && composer.changed(factory) || (factoryChanged and 6) == 4) or composer.changedInstance(parentContext) or composer.changedInstance(registry) or composer.changedInt(hash1) or composer.changedInstance(view)
                var nodeFactory = composer.rememberedValue()
                // ComposerSentinel.EMPTY marks a slot never written, meaning the first composition
                // at this position.
                if (invalid || nodeFactory === ComposerSentinel.EMPTY) {
                    nodeFactory = AndroidViewFactory(context, factory, parentContext, registry, hash1, view)
                    composer.updateRememberedValue(nodeFactory)
                }
                val createView = nodeFactory as Callback0
                // Group 125 with nodeExpected set tells the composer a node follows; createNode
                // runs the factory only while inserting, and later passes reuse the node already
                // there.
                composer.startGroup(125, 1, null, null)
                composer.nodeExpected = true
                if (composer.inserting) {
                    composer.createNode(createView)
                } else {
                    composer.useNode()
                }
                // Each NodeUpdater.set writes one property to the node, with the numbered
                // AndroidViewSetters choosing which; the order here is the order the node receives
                // them.
                NodeUpdater.set(UiDefaults.setLocalMap, composer, localMap)
                NodeUpdater.set(AndroidViewSetters(3.toByte()), composer, materialized)
                NodeUpdater.set(AndroidViewSetters(4.toByte()), composer, density)
                NodeUpdater.set(AndroidViewSetters(5.toByte()), composer, lifecycleHost)
                NodeUpdater.set(AndroidViewSetters(6.toByte()), composer, savedStateHost)
                NodeUpdater.set(AndroidViewSetters(7.toByte()), composer, direction)
                NodeUpdater.set(UiDefaults.setCompositeKeyHash, composer, hash)
                NodeUpdater.set(AndroidViewSetters(1.toByte()), composer, release1)
                NodeUpdater.set(AndroidViewSetters(2.toByte()), composer, update)
                // end(true) closes the node group and end(false) the replace group opened above.
                composer.end(true)
                composer.end(false)
            } else {
                composer.skipToGroupEnd()
            }
            // endRestartGroup returns null when nothing read here can trigger recomposition.
            // Otherwise the restart block captures the resolved modifier1 and release1 so a
            // recomposition calls androidView again with those values.
            val scope = composer.endRestartGroup()
            if (scope != null) {
                scope.updateBlock = AndroidViewRestart(factory, modifier1, update, release1, changed, defaults, 1.toByte())
            }
        }

        /**
         * Calls androidView with defaultByteCodec as both update and release. The inner changed
         * keeps slots 0 and 1 from this call's dirty and marks slots 3 and 4 fixed (0xc00,
         * 0x6000). The defaults value 4 leaves both the modifier bit (2) and the release bit
         * (0x10) clear.
         */
        @JvmStatic
        fun simpleAndroidView(factory: Callback1, modifier: UiModifier, update: Callback1, composer: UiComposer, changed: Int) {
            var update1 = update
            composer.startRestartGroup(-1783766393)
            val dirty0 = (if (composer.changedInstance(factory)) 4 else 2) or changed
            val dirty = (if ((changed and 0x30) == 0) dirty0 or (if (composer.changed(modifier)) 32 else 16) else dirty0) or 0x180
            // (dirty & 0x93) != 146 covers bit 0 and three slots; slot 2 was forced to 0x180, so
            // only factory and modifier decide whether the body runs.
            if (composer.shouldExecute(dirty and 1, (dirty and 0x93) != 146)) {
                val noOp = defaultByteCodec
                androidView(factory, modifier, noOp, noOp, composer, (dirty and 0xe) or 0xc00 or (dirty and 0x70) or 0x6000, 4)
                update1 = noOp
            } else {
                composer.skipToGroupEnd()
            }
            val scope = composer.endRestartGroup()
            if (scope != null) {
                scope.updateBlock = SimpleAndroidViewRestart(factory, modifier, update1, changed)
            }
        }

        @JvmStatic
        fun stroke(width: Float, color: Long): StrokeSpec {
            return StrokeSpec(width, SolidFill(color))
        }

        @JvmStatic
        fun completedSignal(): CompletableSignal {
            val signal = CompletableSignal(true)
            signal.complete(null)
            return signal
        }

        /**
         * Shows content in a dialog owned by a remembered DialogWrapper. The wrapper gets its own
         * composition parented to this one and is disposed through the disposable effect. After
         * compositions where onDismiss, options or layout direction changed, a side effect pushes
         * them to the wrapper. options becomes DialogOptions(7) when bit 2 of defaults is set.
         */
        @JvmStatic
        fun dialog(onDismiss: Callback0, options: DialogOptions, content: SlotKey, composer: UiComposer, changed: Int, defaults: Int) {
            composer.startRestartGroup(826668973)
            var dirty: Int
            if ((changed and 6) == 0) {
                dirty = (if (composer.changedInstance(onDismiss)) 4 else 2) or changed
            } else {
                dirty = changed
            }
            val optionsDefault = defaults and 2
            var options1: DialogOptions
            if (optionsDefault != 0) {
                dirty = dirty or 0x30
                options1 = options
            } else if ((changed and 0x30) == 0) {
                options1 = options
                dirty = dirty or (if (composer.changed(options)) 32 else 16)
            } else {
                options1 = options
            }
            val dirty1 = if ((changed and 0x180) == 0) dirty or (if (composer.changedInstance(content)) 256 else 128) else dirty
            if (composer.shouldExecute(dirty1 and 1, (dirty1 and 0x93) != 146)) {
                if (optionsDefault != 0) {
                    options1 = DialogOptions(7)
                }
                val view = composer.consume(AndroidLocals.view) as View
                val density = composer.consume(CompositionLocals.density) as ScreenDensity
                val direction = composer.consume(CompositionLocals.layoutDirection) as LayoutDirectionKind
                val parentContext = CoroutinesAndUi.rememberCompositionContext(composer)
                // content is held through rememberUpdated, so the dialog's composition reads the
                // latest lambda without the wrapper being rebuilt when only content changes.
                val currentContent = StateFactory.rememberUpdated(content, composer)
                val inputs = arrayOfNulls<Any>(0)
                var idFactory = composer.rememberedValue()
                val empty = ComposerSentinel.EMPTY
                if (idFactory === empty) {
                    idFactory = FactoryLambda(11.toByte())
                    composer.updateRememberedValue(idFactory)
                }
                // The dialog id is the value produced by the remembered FactoryLambda, cast to
                // UUID and kept by rememberSaveable with no inputs, so it survives wherever saved
                // state is restored.
                val dialogId = SaveableAndUrls.rememberSaveable(inputs, idFactory as Callback0, composer, 48) as UUID
                val viewChanged = composer.changed(view) or composer.changed(density)
                // changedInt(2) and changed(null) compare constants, so only a change of view or
                // density rebuilds the wrapper; onDismiss and options reach an existing wrapper
                // through the updater instead.
                val invalid = composer.changedInt(2) or viewChanged or composer.changed(null)
                var wrapper = composer.rememberedValue()
                // Content is set and ensureComposition called before the wrapper is stored, with
                // composeOnAttach true, so the dialog's composition exists as soon as the wrapper
                // does.
                if (invalid || wrapper === empty) {
                    val created = DialogWrapper(onDismiss, options1, view, direction, density, dialogId)
                    val body = DialogContentLambda(currentContent, 0.toByte())
                    val composable = SlotKey(-1338939603, true, body)
                    val layout = created.layout
                    layout.setParentCompositionContext(parentContext)
                    layout.content.setValue(composable)
                    layout.composeOnAttach = true
                    layout.ensureComposition()
                    composer.updateRememberedValue(created)
                    wrapper = created
                }
                val dialogWrapper = wrapper as DialogWrapper
                val disposerInvalid = composer.changedInstance(dialogWrapper)
                var disposer = composer.rememberedValue()
                if (disposerInvalid || disposer === empty) {
                    disposer = DialogDisposer(dialogWrapper, 0.toByte())
                    composer.updateRememberedValue(disposer)
                }
                Effects.disposableEffect(dialogWrapper, disposer as Callback1, composer)
                // The updater is rebuilt when the wrapper changes, when slot 0 equals 4 (onDismiss
                // changed), when slot 1 equals 32 (options changed), or when the layout
                // direction's ordinal changes.
                val updateInvalid = composer.changedInstance(dialogWrapper) or ((dirty1 and 0xe) == 4) or ((dirty1 and 0x70) == 32) or composer.changedInt(direction.ordinal)
                var updater = composer.rememberedValue()
                if (updateInvalid || updater === empty) {
                    val created = DialogUpdater(dialogWrapper, onDismiss, options1, direction, 1.toByte())
                    composer.updateRememberedValue(created)
                    updater = created
                }
                Effects.sideEffect(updater as Callback0, composer)
            } else {
                composer.skipToGroupEnd()
            }
            val scope = composer.endRestartGroup()
            if (scope != null) {
                scope.updateBlock = DialogRestart(onDismiss, options1, content, changed, defaults)
            }
        }

        /**
         * Wraps content in one reusable layout node whose measure policy,
         * PassThroughPolicy.INSTANCE, is remembered once; createNode runs only while inserting.
         */
        @JvmStatic
        fun simpleLayout(modifier: UiModifier, content: Callback2, composer: UiComposer, changed: Int) {
            composer.startRestartGroup(1090521195)
            val dirty = (if (composer.changed(modifier)) 4 else 2) or changed or (if (composer.changedInstance(content)) 32 else 16)
            if (composer.shouldExecute(dirty and 1, (dirty and 0x13) != 18)) {
                var policy = composer.rememberedValue()
                if (policy === ComposerSentinel.EMPTY) {
                    policy = PassThroughPolicy.INSTANCE
                    composer.updateRememberedValue(policy)
                }
                val measureRule = policy as MeasureRule
                val hash = composer.compoundKeyHash.hashCode()
                val localMap = composer.currentLocalMap()
                val materialized = ModifierFactory.materialize(composer, modifier)
                // groupFlags only relocates content's slot: dirty bits 4–6 end up in bits 7–9 and
                // are shifted down to bits 1–3 for the content call. E.g. dirty holding 32
                // (content changed) gives (dirty shr 3) & 0xe = 4, shifted to 256, so groupFlags =
                // 262 and (262 shr 6) & 0xe = 4.
                val groupFlags = ((((dirty shl 3) and 0x70) or (((dirty shr 3) and 0xe) or 0x180)) shl 6) and 0x380 or 6
                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode(UiNode.FACTORY)
                } else {
                    composer.useNode()
                }
                NodeUpdater.set(UiDefaults.setMeasurePolicy, composer, measureRule)
                NodeUpdater.set(UiDefaults.setLocalMap, composer, localMap)
                NodeUpdater.set(UiDefaults.setCompositeKeyHash, composer, hash)
                NodeUpdater.finishHashUpdate(composer)
                NodeUpdater.set(UiDefaults.setModifier, composer, materialized)
                content.invoke(composer, (groupFlags shr 6) and 0xe)
                composer.end(true)
            } else {
                composer.skipToGroupEnd()
            }
            val scope = composer.endRestartGroup()
            if (scope != null) {
                scope.updateBlock = LayoutRestart(modifier, content, changed, 3.toByte())
            }
        }

        /**
         * Formats durationMs as minutes and two-digit seconds, rounded to the nearest second:
         * 61,499 ms gives 61 s, "1:01", and 61,500 ms gives 62 s, "1:02". Minutes are never folded
         * into hours, so 3,725,000 ms prints "62:05".
         */
        @JvmStatic
        fun durationLabel(durationMs: Int, changed: Int, composer: UiComposer, modifier: UiModifier) {
            composer.startRestartGroup(129684678)
            val dirty = (if (composer.changedInt(durationMs)) 4 else 2) or changed or (if (composer.changed(modifier)) 32 else 16)
            if (composer.shouldExecute(dirty and 1, (dirty and 0x13) != 18)) {
                // The sum is done in Long. A negative duration gives a negative count that is
                // clamped to 0, so -2,000 ms shows "0:00".
                var seconds = (durationMs + 500L) / 1000L
                if (seconds < 0L) {
                    seconds = 0L
                }
                val label = String.format("%d:%02d", *Arrays.copyOf(arrayOf<Any?>(seconds / 60L, seconds % 60L), 2))
                val white = Palette.white
                val fontSize = FontSizes.sp(11)
                TextRenderer.text(label, PaddingAndCoroutines.paddingSymmetric(ModifierAndListUtils.background(modifier, ColorsAndButtons.color(2566914048L), CornerShapes.rounded(5.0f)), 5.0f, 2.0f), white, fontSize, null, null, 0L, null, null,
                    0L, 0, false, 0, 0, null, composer, 24960, 0, 262120)
            } else {
                composer.skipToGroupEnd()
            }
            val scope = composer.endRestartGroup()
            if (scope != null) {
                scope.updateBlock = DurationRestart(7.toByte(), durationMs, changed, modifier)
            }
        }

        /**
         * Lays out a full-width column. Its box uses aspectRatioOf for its proportions and is
         * clipped to 12dp corners; it shows the poster, a title badge at top start and the
         * duration at the bottom corner. Below the box comes rejectPanel when the status parses as
         * Rejected and rejectArgs is given, and the note text otherwise. The poster falls back to
         * a thumbnail derived from sourceUrl, and to null when both URLs are missing.
         */
        @JvmStatic
        fun statusVideoCard(video: PostVideo, titleRes: Int, noteRes: Int, modifier: UiModifier, rejectArgs: RejectPanelArgs?, composer: UiComposer, changed: Int, defaults: Int) {
            var rejectArgs1 = rejectArgs
            composer.startRestartGroup(711281951)
            var dirty: Int
            if ((changed and 6) == 0) {
                // Bit 8 of changed (the top bit of slot 0) selects changedInstance, a reference
                // check, over changed, an equality check, for video; rejectArgs uses the same
                // pattern with bit 0x8000.
                dirty = (if (if ((changed and 8) == 0) composer.changed(video) else composer.changedInstance(video)) 4 else 2) or changed
            } else {
                dirty = changed
            }
            if ((changed and 0x30) == 0) {
                dirty = dirty or (if (composer.changedInt(titleRes)) 32 else 16)
            }
            if ((changed and 0x180) == 0) {
                dirty = dirty or (if (composer.changedInt(noteRes)) 256 else 128)
            }
            if ((changed and 0xc00) == 0) {
                dirty = dirty or (if (composer.changed(modifier)) 2048 else 1024)
            }
            // Bit 0x10 of defaults means rejectArgs was not passed; its slot is then marked fixed
            // and the body uses null.
            val argsDefault = defaults and 0x10
            if (argsDefault != 0) {
                dirty = dirty or 0x6000
            } else if ((changed and 0x6000) == 0) {
                dirty = dirty or (if (if ((0x8000 and changed) == 0) composer.changed(rejectArgs) else composer.changedInstance(rejectArgs)) 16384 else 8192)
            }
            if (composer.shouldExecute(dirty and 1, (dirty and 0x2493) != 9362)) {
                if (argsDefault != 0) {
                    rejectArgs1 = null
                }
                val columnModifier = SizeModifiers.fillMaxWidth(modifier, 1.0f)
                val columnPolicy = ColumnPolicies.column(ArrangementsAndSearch.top, UiDefaults.columnStart, composer, 0)
                val hash = composer.compoundKeyHash.hashCode()
                val localMap = composer.currentLocalMap()
                val materialized = ModifierFactory.materialize(composer, columnModifier)
                composer.startReusableNode()
                val inserting = composer.inserting
                val nodeFactory = UiNode.FACTORY
                if (inserting) {
                    composer.createNode(nodeFactory)
                } else {
                    composer.useNode()
                }
                val setMeasurePolicy = UiDefaults.setMeasurePolicy
                NodeUpdater.set(setMeasurePolicy, composer, columnPolicy)
                val setLocalMap = UiDefaults.setLocalMap
                NodeUpdater.set(setLocalMap, composer, localMap)
                val setCompositeKeyHash = UiDefaults.setCompositeKeyHash
                NodeUpdater.set(setCompositeKeyHash, composer, hash)
                NodeUpdater.finishHashUpdate(composer)
                val setModifier = UiDefaults.setModifier
                NodeUpdater.set(setModifier, composer, materialized)
                val emptyModifier = EmptyModifier.INSTANCE
                val boxModifier = ModifierAndListUtils.background(ClipAndErrors.clip(LayoutAndIoUtils.aspectRatio(SizeModifiers.fillMaxWidth(emptyModifier, 1.0f), aspectRatioOf(video)), CornerShapes.rounded(12.0f)), Tones.surface, ModifierAndListUtils.rectangleShape)
                val topStart = UiDefaults.topStart
                val boxPolicy = BoxPolicies.box(topStart, false)
                val hash1 = composer.compoundKeyHash.hashCode()
                val localMap1 = composer.currentLocalMap()
                val materialized1 = ModifierFactory.materialize(composer, boxModifier)
                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode(nodeFactory)
                } else {
                    composer.useNode()
                }
                NodeUpdater.set(setMeasurePolicy, composer, boxPolicy)
                NodeUpdater.set(setLocalMap, composer, localMap1)
                ErrorsAndNodes.updateCompositeKeyHash(hash1, composer, setCompositeKeyHash, composer)
                NodeUpdater.set(setModifier, composer, materialized1)
                var poster = video.posterUrl
                if (poster == null) {
                    val source = video.sourceUrl
                    poster = if (source != null) SaveableAndUrls.thumbnailFromUrl(source) else null
                }
                ImageLoaderUi.image(poster, SizeModifiers.fillMaxSize, composer, 48)
                val title = Resources.stringResource(titleRes, composer)
                val white = Palette.white
                val fontSize = FontSizes.sp(12)
                val weight = FontWeights.emphasized
                val boxScope = BoxScopeImpl.INSTANCE
                TextRenderer.text(title, TagsAndSizing.testTag(PaddingAndCoroutines.paddingSymmetric(ModifierAndListUtils.background(PaddingAndCoroutines.paddingAll(boxScope.align(emptyModifier, topStart), 8.0f), ColorsAndButtons.color(3422552064L), CornerShapes.rounded(6.0f)), 8.0f, 4.0f),
                    "video_badge"), white, fontSize, weight, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 1597824, 0, 262056)
                durationLabel(video.durationMs, 0, composer, PaddingAndCoroutines.paddingAll(boxScope.align(emptyModifier, UiDefaults.bottomCorner), 8.0f))
                composer.end(true)
                val status = video.status
                // Both conditions are needed: a rejected status without rejectArgs still shows the
                // plain note.
                if (VideoStatusCompanion.fromValue(status) == VideoStatus.Rejected && rejectArgs1 != null) {
                    composer.startReplaceGroup(-663058429)
                    rejectPanel(rejectArgs1.info as VideoRejectInfo?, rejectArgs1.onRules as Callback0, rejectArgs1.onAppeal as Callback0, rejectArgs1.appealed, PaddingAndCoroutines.paddingSides(emptyModifier, 0.0f, 6.0f, 0.0f, 0.0f, 13), null,
                        composer, 24576, 32)
                    composer.end(false)
                } else {
                    composer.startReplaceGroup(920148346)
                    val note = Resources.stringResource(noteRes, composer)
                    val noteSize = FontSizes.sp(12)
                    val secondary = Tones.secondaryText
                    TextRenderer.text(note, PaddingAndCoroutines.paddingSides(emptyModifier, 0.0f, 6.0f, 0.0f, 0.0f, 13), secondary, noteSize, null, null, 0L, null, null, 0L, 0, false, 0, 0,
                        null, composer, 24624, 0, 262120)
                    composer.end(false)
                }
                composer.end(true)
            } else {
                composer.skipToGroupEnd()
            }
            val scope = composer.endRestartGroup()
            if (scope != null) {
                scope.updateBlock = VideoCardRestart(video, titleRes, noteRes, modifier, rejectArgs1, changed, defaults)
            }
        }

        /**
         * Shows a tap-to-play poster until a PlayerHandle is stored in the remembered player
         * state, then renders the player with a mute button. The player, muted and error states
         * are recreated whenever video.id changes, so a new video starts with no handle, sound on
         * and no error. The lifecycle effect receives the player state and is keyed on the
         * lifecycle host and the id.
         */
        @JvmStatic
        fun videoPlayer(video: PostVideo, modifier: UiModifier, playerProvider: PlayerProvider, composer: UiComposer, changed: Int) {
            val center = UiDefaults.center
            composer.startRestartGroup(1588900683)
            var dirty: Int
            if ((changed and 6) == 0) {
                dirty = (if (if ((changed and 8) == 0) composer.changed(video) else composer.changedInstance(video)) 4 else 2) or changed
            } else {
                dirty = changed
            }
            if ((changed and 0x30) == 0) {
                dirty = dirty or (if (composer.changed(modifier)) 32 else 16)
            }
            if ((changed and 0x180) == 0) {
                dirty = dirty or (if (if ((changed and 0x200) == 0) composer.changed(playerProvider) else composer.changedInstance(playerProvider)) 256 else 128)
            }
            if (composer.shouldExecute(dirty and 1, (dirty and 0x93) != 146)) {
                val context = composer.consume(AndroidLocals.context) as Context
                val videoId = video.id
                val idChanged = composer.changed(videoId)
                var playerSlot = composer.rememberedValue()
                val empty = ComposerSentinel.EMPTY
                val noUrl: String? = null
                // Each of the three states checks video.id separately, because each changed call
                // compares against its own slot.
                if (idChanged || playerSlot === empty) {
                    playerSlot = StateFactory.mutableStateOf(null)
                    composer.updateRememberedValue(playerSlot)
                }
                val playerState = playerSlot as MutableValue<Any?>
                val idChanged1 = composer.changed(videoId)
                var mutedSlot = composer.rememberedValue()
                if (idChanged1 || mutedSlot === empty) {
                    mutedSlot = StateFactory.mutableStateOf(java.lang.Boolean.FALSE)
                    composer.updateRememberedValue(mutedSlot)
                }
                val mutedState = mutedSlot as MutableValue<Any?>
                val idChanged2 = composer.changed(videoId)
                var errorSlot = composer.rememberedValue()
                if (idChanged2 || errorSlot === empty) {
                    errorSlot = StateFactory.mutableStateOf(java.lang.Boolean.FALSE)
                    composer.updateRememberedValue(errorSlot)
                }
                val errorState = errorSlot as MutableValue<Any?>
                val lifecycleHost = composer.consume(LifecycleLocals.owner) as LifecycleHost
                val effectInvalid = composer.changed(playerState) or composer.changedInstance(lifecycleHost)
                var effect = composer.rememberedValue()
                if (effectInvalid || effect === empty) {
                    effect = LifecyclePauseEffect(lifecycleHost, playerState, 23.toByte())
                    composer.updateRememberedValue(effect)
                }
                Effects.disposableEffectKeyed(lifecycleHost, videoId, effect as Callback1, composer)
                val label: String
                // The label doubles as the accessibility text of the play area: error and retry
                // joined by a middle dot after a failure, otherwise the play string.
                if (errorState.getValue() as Boolean) {
                    composer.startReplaceGroup(-2074775330)
                    label = Resources.stringResource(R.string.video_error, composer) + " \u00b7 " + Resources.stringResource(R.string.video_retry, composer)
                    composer.end(false)
                } else {
                    label = GroupedStrings.stringInGroup(composer, -2074772530, R.string.video_play, composer, false)
                }
                val playerModifier = ClipAndErrors.clip(LayoutAndIoUtils.aspectRatio(SizeModifiers.fillMaxWidth(modifier, 1.0f), aspectRatioOf(video)), CornerShapes.rounded(12.0f))
                val black = Palette.black
                val rectangle = ModifierAndListUtils.rectangleShape
                val taggedModifier = TagsAndSizing.testTag(ModifierAndListUtils.background(playerModifier, black, rectangle), "video_player")
                val boxPolicy = BoxPolicies.box(UiDefaults.topStart, false)
                val hash = composer.compoundKeyHash.hashCode()
                val localMap = composer.currentLocalMap()
                val materialized = ModifierFactory.materialize(composer, taggedModifier)
                composer.startReusableNode()
                val inserting = composer.inserting
                val nodeFactory = UiNode.FACTORY
                if (inserting) {
                    composer.createNode(nodeFactory)
                } else {
                    composer.useNode()
                }
                val setMeasurePolicy = UiDefaults.setMeasurePolicy
                NodeUpdater.set(setMeasurePolicy, composer, boxPolicy)
                val setLocalMap = UiDefaults.setLocalMap
                NodeUpdater.set(setLocalMap, composer, localMap)
                val setCompositeKeyHash = UiDefaults.setCompositeKeyHash
                NodeUpdater.set(setCompositeKeyHash, composer, hash)
                NodeUpdater.finishHashUpdate(composer)
                val setModifier = UiDefaults.setModifier
                NodeUpdater.set(setModifier, composer, materialized)
                val player = playerState.getValue() as PlayerHandle?
                val emptyModifier = EmptyModifier.INSTANCE
                val boxScope = BoxScopeImpl.INSTANCE
                if (player != null) {
                    composer.startReplaceGroup(124250911)
                    player.render(SizeModifiers.fillMaxSize, composer, 6)
                    val muteLabel = Resources.stringResource(if (mutedState.getValue() as Boolean) R.string.video_unmute
                        else R.string.video_mute, composer)
                    val buttonModifier = ModifierAndListUtils.background(ClipAndErrors.clip(SizeModifiers.size(PaddingAndCoroutines.paddingAll(boxScope.align(emptyModifier, UiDefaults.topCorner), 8.0f), 36.0f), CornerShapes.circle), ColorsAndButtons.color(2566914048L), rectangle)
                    // The toggle is remembered against the muted state and the player's identity,
                    // so a new handle gets a toggle bound to it.
                    val toggleInvalid = composer.changed(mutedState) or composer.changedInstance(player)
                    var toggle = composer.rememberedValue()
                    if (toggleInvalid || toggle === empty) {
                        toggle = MuteToggle(player, mutedState, 18.toByte())
                        composer.updateRememberedValue(toggle)
                    }
                    val clickableModifier = CoroutinesAndUi.clickable(buttonModifier, false, null, null, toggle as Callback0, 15)
                    val labelInvalid = composer.changed(muteLabel)
                    var semantics = composer.rememberedValue()
                    if (labelInvalid || semantics === empty) {
                        semantics = SemanticsLabel(muteLabel, 26.toByte())
                        composer.updateRememberedValue(semantics)
                    }
                    val muteModifier = TagsAndSizing.testTag(Semantics.semantics(clickableModifier, false, semantics as Callback1), "video_mute")
                    val glyphPolicy = BoxPolicies.box(center, false)
                    val hash1 = composer.compoundKeyHash.hashCode()
                    val localMap1 = composer.currentLocalMap()
                    val materialized1 = ModifierFactory.materialize(composer, muteModifier)
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(nodeFactory)
                    } else {
                        composer.useNode()
                    }
                    NodeUpdater.set(setMeasurePolicy, composer, glyphPolicy)
                    NodeUpdater.set(setLocalMap, composer, localMap1)
                    ErrorsAndNodes.updateCompositeKeyHash(hash1, composer, setCompositeKeyHash, composer)
                    NodeUpdater.set(setModifier, composer, materialized1)
                    muteGlyph(mutedState.getValue() as Boolean, composer, 0)
                    composer.end(true)
                    composer.end(false)
                } else {
                    composer.startReplaceGroup(124783553)
                    var poster = video.posterUrl
                    if (poster == null) {
                        val source = video.sourceUrl
                        poster = if (source != null) SaveableAndUrls.thumbnailFromUrl(source) else noUrl
                    }
                    val fillMaxSize = SizeModifiers.fillMaxSize
                    ImageLoaderUi.image(poster, fillMaxSize, composer, 48)
                    // The start action is rebuilt when the error, player or muted state object,
                    // the context, video or playerProvider changes. playerProvider counts when
                    // slot 2 equals 256, or when bit 0x200 is set and changedInstance reports a
                    // new instance; video works the same way with 4 and bit 8.
                    val startInvalid = composer.changed(errorState) or composer.changed(playerState) or ((dirty and 0x380) == 256 || (dirty and 0x200) != 0 && composer.changedInstance(playerProvider)) or composer.changedInstance(context) or ((dirty and 0xe) == 4 || (dirty and 8) != 0 && composer.changedInstance(video)) or composer.changed(mutedState)
                    var start = composer.rememberedValue()
                    if (startInvalid || start === empty) {
                        val action = StartPlayback(playerProvider, context, video, errorState, mutedState, playerState, 7.toByte())
                        composer.updateRememberedValue(action)
                        start = action
                    }
                    val clickableModifier = CoroutinesAndUi.clickable(fillMaxSize, false, null, null, start as Callback0, 15)
                    val labelInvalid = composer.changed(label)
                    var semantics = composer.rememberedValue()
                    if (labelInvalid || semantics === empty) {
                        semantics = SemanticsLabel(label, 27.toByte())
                        composer.updateRememberedValue(semantics)
                    }
                    val playModifier = TagsAndSizing.testTag(Semantics.semantics(clickableModifier, true, semantics as Callback1), "video_play")
                    val columnPolicy = ColumnPolicies.column(ArrangementsAndSearch.center, UiDefaults.columnCenter, composer, 54)
                    val hash1 = composer.compoundKeyHash.hashCode()
                    val localMap1 = composer.currentLocalMap()
                    val materialized1 = ModifierFactory.materialize(composer, playModifier)
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(nodeFactory)
                    } else {
                        composer.useNode()
                    }
                    NodeUpdater.set(setMeasurePolicy, composer, columnPolicy)
                    NodeUpdater.set(setLocalMap, composer, localMap1)
                    ErrorsAndNodes.updateCompositeKeyHash(hash1, composer, setCompositeKeyHash, composer)
                    NodeUpdater.set(setModifier, composer, materialized1)
                    val circleModifier = ModifierAndListUtils.background(ClipAndErrors.clip(SizeModifiers.size(emptyModifier, 56.0f), CornerShapes.circle), ColorsAndButtons.color(2566914048L), rectangle)
                    val iconPolicy = BoxPolicies.box(center, false)
                    val hash2 = composer.compoundKeyHash.hashCode()
                    val localMap2 = composer.currentLocalMap()
                    val materialized2 = ModifierFactory.materialize(composer, circleModifier)
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(nodeFactory)
                    } else {
                        composer.useNode()
                    }
                    NodeUpdater.set(setMeasurePolicy, composer, iconPolicy)
                    NodeUpdater.set(setLocalMap, composer, localMap2)
                    ErrorsAndNodes.updateCompositeKeyHash(hash2, composer, setCompositeKeyHash, composer)
                    NodeUpdater.set(setModifier, composer, materialized2)
                    val iconModifier = SizeModifiers.size(emptyModifier, 22.0f)
                    val white = Palette.white
                    Glyphs.playIcon(iconModifier, white, composer, 54)
                    composer.end(true)
                    // An error adds the combined error and retry text under the play icon; the
                    // empty replace group on the other branch gives both branches a group of their
                    // own.
                    if (errorState.getValue() as Boolean) {
                        composer.startReplaceGroup(498489083)
                        val errorText = Resources.stringResource(R.string.video_error, composer) + " \u00b7 " + Resources.stringResource(R.string.video_retry, composer)
                        val errorSize = FontSizes.sp(13)
                        TextRenderer.text(errorText,
                            TagsAndSizing.testTag(PaddingAndCoroutines.paddingSymmetric(ModifierAndListUtils.background(PaddingAndCoroutines.paddingSides(emptyModifier, 0.0f, 10.0f, 0.0f, 0.0f, 13), ColorsAndButtons.color(2566914048L), CornerShapes.rounded(8.0f)),
                            10.0f, 6.0f), "video_error"), white, errorSize, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                            composer, 24960, 0, 262120)
                        composer.end(false)
                    } else {
                        composer.startReplaceGroup(498792759)
                        composer.end(false)
                    }
                    composer.end(true)
                    durationLabel(video.durationMs, 0, composer, PaddingAndCoroutines.paddingAll(boxScope.align(emptyModifier, UiDefaults.bottomCorner), 8.0f))
                    composer.end(false)
                }
                composer.end(true)
            } else {
                composer.skipToGroupEnd()
            }
            val scope = composer.endRestartGroup()
            if (scope != null) {
                scope.updateBlock = PlayerRestart(video, modifier, playerProvider, changed, 14.toByte())
            }
        }

        /**
         * Releases the stored player if there is one, then clears the state; a second call finds
         * null and only writes null again.
         */
        @JvmStatic
        fun releasePlayer(playerState: MutableValue<Any?>) {
            val player = playerState.getValue() as PlayerHandle?
            if (player != null) {
                player.player.release()
            }
            playerState.setValue(null)
        }

        /**
         * Picks the card from the state: nothing for NoVideo, a pending statusVideoCard without a
         * reject panel for PendingVideo, a statusVideoCard with rejectArgs for RejectedVideo, and
         * videoPlayer for ApprovedVideo. Any other state ends in noBranchMatched.
         */
        @JvmStatic
        fun videoSection(state: VideoCardState, modifier: UiModifier, playerProvider: PlayerProvider, rejectArgs: RejectPanelArgs?, composer: UiComposer, changed: Int) {
            composer.startRestartGroup(1553549569)
            val dirty = (if (composer.changed(state)) 4 else 2) or changed or (if (composer.changed(playerProvider)) 256 else 128) or (if (composer.changed(rejectArgs)) 2048 else 1024)
            if (composer.shouldExecute(dirty and 1, (dirty and 0x493) != 1170)) {
                composer.startDefaults()
                if ((changed and 1) != 0 && !composer.getDefaultsInvalid()) {
                    composer.skipToGroupEnd()
                }
                composer.endDefaults()
                // NoVideo ends the restart group, registers its own restart block and returns
                // here, so the shared registration at the end is not reached.
                if (state == NoVideo.INSTANCE) {
                    composer.startReplaceGroup(-772168069)
                    composer.end(false)
                    val scope = composer.endRestartGroup()
                    if (scope != null) {
                        scope.updateBlock = StatusCardRestart(state, modifier, playerProvider, rejectArgs, changed, 0.toByte())
                        return
                    }
                    return
                }
                if (state is PendingVideo) {
                    composer.startReplaceGroup(-1687475109)
                    // changed 3072 (0xc00) marks the modifier slot fixed and defaults 16 marks
                    // rejectArgs absent, so a pending card never shows a reject panel.
                    statusVideoCard(state.video, R.string.video_pending, R.string.video_pending_note, modifier, null, composer, 3072, 16)
                    composer.end(false)
                } else if (state is RejectedVideo) {
                    composer.startReplaceGroup(-1687470939)
                    // Moves this call's rejectArgs slot (bits 10–12) to statusVideoCard's slot 4
                    // (bits 13–15): a dirty bit of 2048 shifted left by 3 becomes 16384,
                    // statusVideoCard's changed mark for rejectArgs.
                    statusVideoCard(state.video, R.string.video_rejected, R.string.video_rejected_note, modifier, rejectArgs, composer,
                        0xc00 or ((dirty shl 3) and 0xe000), 0)
                    composer.end(false)
                } else {
                    if (state !is ApprovedVideo) {
                        composer.startReplaceGroup(-1687477582)
                        composer.end(false)
                        WhenErrors.noBranchMatched()
                        return
                    }
                    composer.startReplaceGroup(-1687466707)
                    // dirty & 0x3f0 keeps slots 1 and 2, modifier and playerProvider, which occupy
                    // the same slots in videoPlayer; slot 0 stays empty, so videoPlayer compares
                    // video itself.
                    videoPlayer(state.video, modifier, playerProvider, composer, dirty and 0x3f0)
                    composer.end(false)
                }
            } else {
                composer.skipToGroupEnd()
            }
            val scope = composer.endRestartGroup()
            if (scope != null) {
                scope.updateBlock = StatusCardRestart(state, modifier, playerProvider, rejectArgs, changed, 1.toByte())
            }
        }

        /**
         * Draws an 18dp glyph whose drawer is remembered per muted value; the test tag switches
         * between the muted and sound names, so tests can read the current state.
         */
        @JvmStatic
        fun muteGlyph(muted: Boolean, composer: UiComposer, changed: Int) {
            composer.startRestartGroup(1658629977)
            val dirty = (if (composer.changedBoolean(muted)) 4 else 2) or changed
            if (composer.shouldExecute(dirty and 1, (dirty and 3) != 2)) {
                val glyphModifier = TagsAndSizing.testTag(SizeModifiers.size(EmptyModifier.INSTANCE, 18.0f), if (muted) "video_glyph_muted" else "video_glyph_sound")
                // Slot 0 equal to 4 means muted changed, which forces a new drawer.
                val mutedChanged = if ((dirty and 0xe) != 4) 0 else 1
                var drawer = composer.rememberedValue()
                if (mutedChanged != 0 || drawer === ComposerSentinel.EMPTY) {
                    drawer = MuteGlyphDrawer(2.toByte(), muted)
                    composer.updateRememberedValue(drawer)
                }
                ReflectAndGlyphUtils.canvas(glyphModifier, drawer as Callback1, composer, 0)
            } else {
                composer.skipToGroupEnd()
            }
            val scope = composer.endRestartGroup()
            if (scope != null) {
                scope.updateBlock = GlyphRestart(muted, changed)
            }
        }

        /**
         * Explains a rejection and offers rules and appeal buttons. The reason comes from
         * RejectReasons.labels by reasonCode, except in the "minor" category, which never shows
         * one. The message is video_reject_minor for that category, video_reject_general without a
         * known reason, video_reject_manual when info.reviewer is "human", and video_reject_auto
         * otherwise. It is formatted with the reason text when one exists.
         */
        @JvmStatic
        fun rejectPanel(info: VideoRejectInfo?, onRules: Callback0, onAppeal: Callback0, appealed: Boolean, modifier: UiModifier, now: Instant?, composer: UiComposer, changed: Int,
            defaults: Int) {
            var info1 = info
            val setModifier = UiDefaults.setModifier
            val setCompositeKeyHash = UiDefaults.setCompositeKeyHash
            val setLocalMap = UiDefaults.setLocalMap
            val setMeasurePolicy = UiDefaults.setMeasurePolicy
            composer.startRestartGroup(-1666134092)
            var dirty: Int
            if ((changed and 6) == 0) {
                dirty = (if (if ((changed and 8) == 0) composer.changed(info) else composer.changedInstance(info)) 4 else 2) or changed
            } else {
                dirty = changed
            }
            if ((changed and 0x30) == 0) {
                dirty = dirty or (if (composer.changedInstance(onRules)) 32 else 16)
            }
            if ((changed and 0x180) == 0) {
                dirty = dirty or (if (composer.changedInstance(onAppeal)) 256 else 128)
            }
            if ((changed and 0xc00) == 0) {
                dirty = dirty or (if (composer.changedBoolean(appealed)) 2048 else 1024)
            }
            val modifierDefault = defaults and 0x10
            if (modifierDefault != 0) {
                dirty = dirty or 0x6000
            } else if ((changed and 0x6000) == 0) {
                dirty = dirty or (if (composer.changed(modifier)) 16384 else 8192)
            }
            if ((0x30000 and changed) == 0) {
                dirty = dirty or 0x10000
            }
            val now1: Instant?
            val modifier1: UiModifier
            if (composer.shouldExecute(dirty and 1, (0x12493 and dirty) != 74898)) {
                composer.startDefaults()
                val emptyModifier = EmptyModifier.INSTANCE
                val dirty1: Int
                // With bit 0 of changed set and defaults still valid, the previous defaults stand
                // and the passed modifier and now are used as they are.
                if ((changed and 1) != 0 && !composer.getDefaultsInvalid()) {
                    composer.skipToGroupEnd()
                    dirty1 = dirty and 0x70000.inv()
                    modifier1 = modifier
                    now1 = now
                } else {
                    if (modifierDefault != 0) {
                        modifier1 = emptyModifier
                    } else {
                        modifier1 = modifier
                    }
                    now1 = Instant.now()
                    dirty1 = dirty and 0x70000.inv()
                }
                composer.endDefaults()
                val columnModifier = SizeModifiers.fillMaxWidth(modifier1, 1.0f)
                val columnPolicy = ColumnPolicies.column(ArrangementsAndSearch.top, UiDefaults.columnStart, composer, 0)
                val hash = composer.compoundKeyHash.hashCode()
                val localMap = composer.currentLocalMap()
                val materialized = ModifierFactory.materialize(composer, columnModifier)
                composer.startReusableNode()
                val inserting = composer.inserting
                val nodeFactory = UiNode.FACTORY
                if (inserting) {
                    composer.createNode(nodeFactory)
                } else {
                    composer.useNode()
                }
                NodeUpdater.set(setMeasurePolicy, composer, columnPolicy)
                NodeUpdater.set(setLocalMap, composer, localMap)
                ErrorsAndNodes.updateCompositeKeyHash(hash, composer, setCompositeKeyHash, composer)
                NodeUpdater.set(setModifier, composer, materialized)
                val reasonLabel: Int?
                if (info != null) {
                    val nonMinor: VideoRejectInfo?
                    if (info.category != "minor") {
                        nonMinor = info1
                    } else {
                        nonMinor = null
                    }
                    if (nonMinor != null) {
                        val code = nonMinor.reasonCode
                        if (code != null) {
                            reasonLabel = RejectReasons.labels.get(code) as Int?
                        } else {
                            reasonLabel = null
                        }
                    } else {
                        reasonLabel = null
                    }
                } else {
                    reasonLabel = null
                }
                val reasonText: String?
                if (reasonLabel == null) {
                    composer.startReplaceGroup(-65625059)
                    composer.end(false)
                    reasonText = null
                } else {
                    composer.startReplaceGroup(-65625058)
                    reasonText = Resources.stringResource(reasonLabel.toInt(), composer)
                    composer.end(false)
                }
                val messageRes: Int
                if (info != null && info.category == "minor") {
                    messageRes = R.string.video_reject_minor
                } else {
                    val labelRes: Int?
                    if (info != null) {
                        if (info.category == "minor") {
                            info1 = null
                        }
                        if (info1 != null) {
                            val code = info1.reasonCode
                            if (code != null) {
                                labelRes = RejectReasons.labels.get(code) as Int?
                            } else {
                                labelRes = null
                            }
                        } else {
                            labelRes = null
                        }
                    } else {
                        labelRes = null
                    }
                    if (labelRes == null) {
                        messageRes = R.string.video_reject_general
                    } else if (info != null && info.reviewer == "human") {
                        messageRes = R.string.video_reject_manual
                    } else {
                        messageRes = R.string.video_reject_auto
                    }
                }
                val message: String
                if (reasonText != null) {
                    composer.startReplaceGroup(1521906978)
                    // The reason text fills the message's single format argument.
                    message = Resources.stringResourceArgs(messageRes, arrayOf<Any?>(reasonText), composer)
                    composer.end(false)
                } else {
                    message = GroupedStrings.stringInGroup(composer, 1521907933, messageRes, composer, false)
                }
                val fontSize = FontSizes.sp(12)
                val secondary = Tones.secondaryText
                val lineHeight = FontSizes.sp(17)
                TextRenderer.text(message, TagsAndSizing.testTag(emptyModifier, "video_reason"), secondary, fontSize, null, null, 0L, null, null, lineHeight, 0, false, 0, 0, null, composer, 24624,
                    48, 260072)
                // Appeal is locked when appealed is true or the info records a submitted appeal. A
                // locked appeal shows the sent content on a button whose action is a remembered
                // no-op.
                val appealLocked = if (!appealed && (info == null || !info.appealSubmitted)) 0 else 1
                val appealOpen: Boolean
                // The window counts as open when there is no info, no deadline, or a deadline that
                // Instant.parse rejects; a parse failure is caught and wrapped, never rethrown.
                // Only a parsed deadline can close the window, once now1 is no longer before it.
                if (info != null) {
                    val deadline = info.appealDeadline
                    if (deadline != null) {
                        var parsed: Any?
                        try {
                            parsed = Instant.parse(deadline)
                        } catch (e: Throwable) {
                            parsed = FailureResult(e)
                        }
                        val deadlineInstant = (if (parsed !is FailureResult) parsed else null) as Instant?
                        if (deadlineInstant != null) {
                            appealOpen = now1!!.isBefore(deadlineInstant)
                        } else {
                            appealOpen = true
                        }
                    } else {
                        appealOpen = true
                    }
                } else {
                    appealOpen = true
                }
                val rowCenter = UiDefaults.rowCenter
                val rowPolicy = RowPolicies.row(ArrangementsAndSearch.start, rowCenter, composer, 48)
                val hash1 = composer.compoundKeyHash.hashCode()
                val localMap1 = composer.currentLocalMap()
                val materialized1 = ModifierFactory.materialize(composer, emptyModifier)
                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode(nodeFactory)
                } else {
                    composer.useNode()
                }
                NodeUpdater.set(setMeasurePolicy, composer, rowPolicy)
                NodeUpdater.set(setLocalMap, composer, localMap1)
                ErrorsAndNodes.updateCompositeKeyHash(hash1, composer, setCompositeKeyHash, composer)
                NodeUpdater.set(setModifier, composer, materialized1)
                // The rules button always appears; (dirty1 shr 3) & 0xe moves onRules' slot (bits
                // 4–6) into slot 0 of the button call.
                ColorsAndButtons.button(onRules, TagsAndSizing.testTag(SizeModifiers.heightIn(emptyModifier, 48.0f, 0.0f, 2), "video_rules"), false, null, null, null, ComposeAndIoUtils.rulesButtonContent, composer,
                    ((dirty1 shr 3) and 0xe) or 0x30000030, 508)
                if (appealLocked != 0) {
                    composer.startReplaceGroup(2143400428)
                    val appealModifier = TagsAndSizing.testTag(SizeModifiers.heightIn(emptyModifier, 48.0f, 0.0f, 2), "video_appeal")
                    var noOp = composer.rememberedValue()
                    if (noOp === ComposerSentinel.EMPTY) {
                        noOp = NoOpAction(13.toByte())
                        composer.updateRememberedValue(noOp)
                    }
                    ColorsAndButtons.button(noOp as Callback0, appealModifier, false, null, null, null, ComposeAndIoUtils.appealSentContent, composer, 805306806, 504)
                    composer.end(false)
                } else if (appealOpen) {
                    composer.startReplaceGroup(900435753)
                    // (dirty1 shr 6) & 0xe likewise moves onAppeal's slot (bits 7–9) down to slot
                    // 0.
                    ColorsAndButtons.button(onAppeal, TagsAndSizing.testTag(SizeModifiers.heightIn(emptyModifier, 48.0f, 0.0f, 2), "video_appeal"), false, null, null, null, ComposeAndIoUtils.appealButtonContent, composer,
                        ((dirty1 shr 6) and 0xe) or 0x30000030, 508)
                    composer.end(false)
                } else {
                    composer.startReplaceGroup(2143957126)
                    val closed = Resources.stringResource(R.string.video_appeal_closed, composer)
                    val secondary2 = Tones.secondaryText
                    val closedSize = FontSizes.sp(12)
                    TextRenderer.text(closed, TagsAndSizing.testTag(PaddingAndCoroutines.paddingSides(emptyModifier, 8.0f, 0.0f, 0.0f, 0.0f, 14), "video_appeal_closed"), secondary2, closedSize, null, null, 0L,
                        null, null, 0L, 0, false, 0, 0, null, composer, 24624, 0, 262120)
                    composer.end(false)
                }
                composer.end(true)
                composer.end(true)
            } else {
                composer.skipToGroupEnd()
                modifier1 = modifier
                now1 = now
            }
            val scope = composer.endRestartGroup()
            if (scope != null) {
                scope.updateBlock = RejectPanelRestart(info, onRules, onAppeal, appealed, modifier1, now1, changed, defaults)
            }
        }

        // Force-refreshes the session when the given token is the current, already expired one.
        @JvmStatic
        suspend fun refreshIfExpired(client: BackendClient, accessToken: String) {
            // Nothing happens without an installed auth plugin, when the token differs from the
            // current session's, when the comparison below is not negative, or when the plugin's
            // config has refreshOnExpired off.
            val plugins = (client as BackendClientImpl).pluginManager.installedPlugins as LinkedHashMap<*, *>
            val plugin = plugins[AuthPluginCompanion.KEY]
            val auth = (if (plugin !is AuthPlugin) null else plugin) ?: return
            val session: UserSession? = auth.currentSessionOrNull()
            val now = ClockSource.system.now()
            val sameToken = accessToken == session?.a
            var autoRefreshRunning = false
            // expired needs both a matching token and a negative result from comparing session.i
            // with now; session!! cannot fail here because sameToken is false whenever session is
            // null.
            val expired = if (sameToken && session!!.i.a(now) < 0) 1 else 0
            val authImpl = auth as AuthPluginImpl
            val refreshOnExpired = authImpl.config.refreshOnExpired
            if (expired != 0 && refreshOnExpired) {
                val refreshJob = authImpl.refreshJob
                // An active refreshJob changes only the logged text; the forced refresh below runs
                // either way.
                if (refreshJob != null && refreshJob.isActive()) {
                    autoRefreshRunning = true
                }
                val logger = authImpl.logger
                val sink = logger.sink as LogSink
                val tag = logger.tag as String
                val level = LogLevel.ERROR
                // The message is built only when the sink accepts ERROR. Before the session copy
                // is logged, its fields a and b and the non-null c and d pass through
                // Redactor.redact.
                if (sink.isLoggable(level)) {
                    val builder = StringBuilder("\n                Authenticated request attempted with expired access token. This should not happen. Please report this issue. Trying to refresh session before...\n                Auto refresh running: ")
                    builder.append(autoRefreshRunning)
                    builder.append("\n                Auto-refresher information: ")
                    builder.append(authImpl.refreshInfo)
                    builder.append("\n                OS: ")
                    builder.append(OsInfo.current.getValue() as OsInfo)
                    builder.append("\n                Session: ")
                    val accessRedacted = Redactor.redact(session!!.a)
                    val refreshRedacted = Redactor.redact(session.b)
                    val c = session.c
                    val cRedacted = if (c != null) Redactor.redact(c) else null
                    val d = session.d
                    sink.log(level, tag, null,
                        StringUtils.trimIndent(builder.append(UserSession.a(session, accessRedacted, refreshRedacted, cRedacted,
                            if (d != null) Redactor.redact(d) else null, null, 496)).append("\n            ").toString()))
                }
                // Any Exception from refreshSession is logged at DEBUG and replaced by
                // AuthTokenException, so callers see one exception type and find the first failure
                // only in the log.
                try {
                    authImpl.refreshSession()
                } catch (e: Exception) {
                    val logger2 = authImpl.logger
                    val sink2 = logger2.sink as LogSink
                    val tag2 = logger2.tag as String
                    val debug = LogLevel.DEBUG
                    if (sink2.isLoggable(debug)) {
                        sink2.log(debug, tag2, e, "Failed to force-refresh session before making a request with an expired access token")
                    }
                    throw AuthTokenException("The token has expired and a force-refresh was unsuccessful", 0)
                }
            }
        }

        /**
         * Bit 2 of mask drops typeParamOwner. The new context shares the parent's components and
         * uses a ChildParameterResolver when a type-parameter owner remains, the parent's resolver
         * otherwise. Its annotations are computed from owner on first access, with LazyMode.NONE.
         */
        @JvmStatic
        fun childContext(context: ResolutionContext, owner: OwnerDescriptor, typeParamOwner: TypeParamOwner?, mask: Int): ResolutionContext {
            var typeParamOwner1 = typeParamOwner
            if ((mask and 2) != 0) {
                typeParamOwner1 = null
            }
            val annotationsInit = LazyAnnotationsLambda(5.toByte(), context, owner, false)
            val lazyAnnotations = KotlinShims.lazyOf(LazyMode.NONE, annotationsInit)
            val components = context.components as ContextComponents
            val resolver: ParameterResolver = if (typeParamOwner1 != null) ChildParameterResolver(context, owner, typeParamOwner1, 0) else context.resolver as ParameterResolver
            return ResolutionContext(components, resolver, lazyAnnotations)
        }

        /**
         * A null cause means normal completion: flushAndClose is wrapped as an intercepted
         * coroutine and resumed with Unit. A non-null cause cancels the channel with that cause
         * instead.
         */
        @JvmStatic
        fun closeChannel(channel: ByteSink, cause: Throwable?) {
            if (cause == null) {
                val flushAndClose = BoundFunctionRef(1, channel, ByteSink::class.java, "flushAndClose",
                    "flushAndClose(Lkotlin/coroutines/Continuation;)Ljava/lang/Object;", 0, 10.toByte())
                val handler = altByteCodec
                try {
                    PaddingAndCoroutines.resume(ContinuationFactory.createIntercepted(SuspendWrapper(flushAndClose)), Unit)
                    return
                } catch (e: Throwable) {
                    ModifierAndListUtils.handleFailure(handler, e)
                    throw NullPointerException()
                }
            }
            channel.cancel(cause)
        }

        /**
         * Nothing happens for null. With a cause, a failure while closing is attached to that
         * cause as suppressed, so the earlier exception stays the one that propagates. Without a
         * cause, close() runs directly and its exceptions reach the caller.
         */
        @JvmStatic
        fun closeAutoCloseable(closeable: AutoCloseable?, cause: Throwable?) {
            if (closeable != null) {
                if (cause != null) {
                    try {
                        CloseUtils.close(closeable)
                        return
                    } catch (e: Throwable) {
                        ClipAndErrors.addSuppressed(cause, e)
                        return
                    }
                }
                if (closeable is AutoCloseable) {
                    closeable.close()
                } else if (closeable is ExecutorService) {
                    val service: ExecutorService = closeable
                    if (service !== ForkJoinPool.commonPool()) {
                        var terminated = service.isTerminated
                        if (!terminated) {
                            service.shutdown()
                            var interrupted = 0
                            while (!terminated) {
                                try {
                                    terminated = service.awaitTermination(1L, TimeUnit.DAYS)
                                } catch (e: InterruptedException) {
                                    if (interrupted == 0) {
                                        service.shutdownNow()
                                        interrupted = 1
                                    }
                                }
                            }
                            if (interrupted != 0) {
                                Thread.currentThread().interrupt()
                            }
                        }
                    }
                } else if (closeable is TypedArray) {
                    closeable.recycle()
                } else if (closeable is MediaMetadataRetriever) {
                    closeable.release()
                } else {
                    if (closeable !is MediaDrm) {
                        CloseErrors.unsupportedType()
                        return
                    }
                    closeable.release()
                }
            }
        }

        /**
         * Returns the drawable's own bitmap when it already has the wanted config and either
         * inexact sizes are allowed or the size multiplier is exactly 1.0. Otherwise it draws the
         * drawable into a new bitmap. A null or HARDWARE config means ARGB_8888, both for that
         * check and for the new bitmap.
         */
        @JvmStatic
        fun toBitmap(drawable: Drawable, config: Bitmap.Config?, size: TargetSize, scale: ScaleMode, precision: TargetSize, allowInexactSize: Boolean): Bitmap {
            val config1 = config
            if (drawable is BitmapDrawable) {
                val bitmap = drawable.bitmap
                if (bitmap.config
                    == (if (config != null && config != Bitmap.Config.HARDWARE) config1 else Bitmap.Config.ARGB_8888)) {
                    if (allowInexactSize) {
                        return bitmap
                    }
                    // computeDstSize packs the target into one Long, width in the high 32 bits and
                    // height in the low 32, which the shift and mask unpack.
                    val dstSize = TagsAndSizing.computeDstSize(bitmap.width, bitmap.height, size, scale, precision)
                    if (TagsAndSizing.computeSizeMultiplier(bitmap.width, bitmap.height, (dstSize shr 32).toInt(), (dstSize and 0xffffffffL).toInt(), scale, precision)
                        == 1.0) {
                        return bitmap
                    }
                }
            }
            val mutableDrawable = drawable.mutate()
            // A missing intrinsic size (≤ 0) falls back to 512 per side; e.g. a drawable with no
            // intrinsic size becomes 512×512, and with a multiplier of 0.5 a 256×256 bitmap.
            var intrinsicWidth = DrawableSizes.width(mutableDrawable)
            var intrinsicHeight = 512
            if (intrinsicWidth <= 0) {
                intrinsicWidth = 512
            }
            val height = DrawableSizes.height(mutableDrawable)
            if (height > 0) {
                intrinsicHeight = height
            }
            val dstSize2 = TagsAndSizing.computeDstSize(intrinsicWidth, intrinsicHeight, size, scale, precision)
            val multiplier = TagsAndSizing.computeSizeMultiplier(intrinsicWidth, intrinsicHeight, (dstSize2 shr 32).toInt(), (dstSize2 and 0xffffffffL).toInt(), scale, precision)
            val bitmapWidth = ComposeAndIoUtils.roundToInt(intrinsicWidth * multiplier)
            val bitmapHeight = ComposeAndIoUtils.roundToInt(multiplier * intrinsicHeight)
            val bitmap2 = Bitmap.createBitmap(bitmapWidth, bitmapHeight,
                if (config == null || config == Bitmap.Config.HARDWARE) Bitmap.Config.ARGB_8888 else config1)
            // The drawable's bounds are saved and restored after drawing, so it keeps its own
            // layout after the temporary resize to the bitmap.
            val bounds: Rect = mutableDrawable.bounds
            val left = bounds.left
            val top = bounds.top
            val right = bounds.right
            val bottom = bounds.bottom
            mutableDrawable.setBounds(0, 0, bitmapWidth, bitmapHeight)
            mutableDrawable.draw(Canvas(bitmap2))
            mutableDrawable.setBounds(left, top, right, bottom)
            return bitmap2
        }

        /**
         * Copies in 8192-byte reads until read returns -1; the stream is left open for the caller.
         */
        @JvmStatic
        fun copyStream(inputStream: InputStream, byteArrayOutputStream: ByteArrayOutputStream) {
            val buffer = ByteArray(8192)
            var read = inputStream.read(buffer)
            while (read >= 0) {
                byteArrayOutputStream.write(buffer, 0, read)
                read = inputStream.read(buffer)
            }
        }

        /**
         * An empty annotation set returns the same context object; otherwise a new context keeps
         * the parent's components and resolver and computes annotations on first access.
         */
        @JvmStatic
        fun withAnnotations(context: ResolutionContext, annotations: AnnotationSet): ResolutionContext {
            if (annotations.isEmpty()) {
                return context
            }
            val components = context.components as ContextComponents
            val resolver = context.resolver as ParameterResolver
            val annotationsInit = LazyAnnotationsLambda(6.toByte(), context, annotations, false)
            val lazyAnnotations = KotlinShims.lazyOf(LazyMode.NONE, annotationsInit)
            return ResolutionContext(components, resolver, lazyAnnotations)
        }

        /**
         * Mask bits 4 and 8 reset insetMode and imeMode to STANDARD; the keyboard mode is always
         * STANDARD and the second and third flags are always true.
         */
        @JvmStatic
        fun displayOptions(enabled: Boolean, insetMode: InsetMode, imeMode: ImeMode, mask: Int): DisplayOptions {
            val keyboardMode = KeyboardMode.STANDARD
            val insetMode1 = if ((mask and 4) != 0) InsetMode.STANDARD else insetMode
            val imeMode1 = if ((mask and 8) != 0) ImeMode.STANDARD else imeMode
            return DisplayOptions(enabled, true, true, insetMode1, imeMode1, keyboardMode)
        }

        /** kotlin-reflect's createType: [arguments]' classifier applied to its projections (PlaceholderDescriptor's return type). */
        @JvmStatic fun buildTypeFromArguments(arguments: TypeArguments): TypeRef = BuiltType(Classifiers.createType(arguments.classifier, arguments.arguments, false, 0))
    }

    open fun align(space: Int, size: Int, direction: LayoutDirectionKind): Int {
        return Math.round((1.0f + -1.0f) * ((space - size) / 2.0f))
    }

    /**
     * Narrows both callbacks to ConnectionListener and forwards to the overload below, so
     * subclasses override just that one; the casts throw when a callback is not a
     * ConnectionListener.
     */
    open fun buildClient(context: Context, looper: Looper, settings: ClientConfig, options: Any?, connected: ConnectedCallback, failed: FailedCallback): com.google.android.gms.common.internal.a {
        return buildClient(context, looper, settings, options, connected as ConnectionListener, failed as ConnectionListener)
    }

    /**
     * A subclass that builds clients must override this; the base version always throws
     * UnsupportedOperationException.
     */
    open fun buildClient(context: Context, looper: Looper, settings: ClientConfig, options: Any?, connected: ConnectionListener, failed: ConnectionListener): com.google.android.gms.common.internal.a {
        throw UnsupportedOperationException("buildClient must be implemented")
    }

    /**
     * parseEntries forwards here unchanged, so both names return whatever the subclass's select
     * returns.
     */
    abstract fun select(key: String, values: List<*>): List<*>

    /** select under the name TaskDispatcher's kind 6 calls. */
    fun parseEntries(key: String, values: List<*>): List<*> = select(key, values)
}
