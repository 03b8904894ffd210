/*
 * Bundles many unrelated behaviours in one class: each constructor picks a type byte and fills
 * value with the state that variant needs. Methods that need state cast value to the class they
 * expect, so they work only on a holder built with a matching value and otherwise throw
 * ClassCastException. The byte constructor builds default state for each tag, and the other
 * constructors take their state from arguments. runAndWatch can swap value for a promoted manager,
 * the builder-style methods return this, and toString switches on type.
 */
package unnamed

import android.app.Dialog
import android.graphics.Region
import android.net.Uri
import android.os.Handler
import android.view.View
import android.view.Window
import android.webkit.WebView
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import java.lang.reflect.InvocationHandler
import java.nio.charset.Charset
import java.nio.charset.StandardCharsets
import java.util.ArrayList
import java.util.Collections
import java.util.LinkedHashMap
import java.util.UUID
import java.util.concurrent.SynchronousQueue
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean
import java.util.regex.Pattern
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import org.chromium.support_lib_boundary.IsomorphicObjectBoundaryInterface
import org.chromium.support_lib_boundary.JsReplyProxyBoundaryInterface
import org.chromium.support_lib_boundary.WebMessageBoundaryInterface
import org.chromium.support_lib_boundary.WebMessageListenerBoundaryInterface
import org.chromium.support_lib_boundary.WebMessagePayloadBoundaryInterface
import org.chromium.support_lib_boundary.WebMessagePortBoundaryInterface

/**
 * Holder whose behaviour is selected by [type]; [value] carries the state of that variant.
 */
class PolymorphicHolder : WebMessageListenerBoundaryInterface, CharInput, KeyFilter, OptionsBuilder,
    ActionProvider, Resumable, Capability, CueParser, BoundsCallback, FloatDecaySpec, ValuesBuilder {

    /**
     * Fixed at construction. The byte constructor gives tags 7, 13, 15, 22 and 28 their own state,
     * and the other constructors use 3, 10, 12, 18, 19, 24 and 26.
     */
    @JvmField
    val type: Byte

    /**
     * Mutable and public, so state can be replaced after construction; runAndWatch relies on this
     * to install a promoted manager.
     */
    @JvmField
    var value: Any? = null

    /**
     * Any tag other than 7, 13, 15, 22 or 28 falls to the else branch; for example, tag 5 gets a
     * CompositeInfoFactory.
     */
    constructor(type: Byte) {
        this.type = type
        when (type.toInt()) {
            7 -> {
                val comparator: NodeComparator = NodeComparators.DEPTH
                value = SortedNodeSet(comparator)
            }

            // A disposed store is kept as value but never joins the composition. Otherwise a store
            // already in composition triggers the failure; if it was not, it participates and is
            // flagged so that a second entry is caught.
            13 -> {
                val mutableState = ManagedValuesStore()
                value = mutableState
                if (!mutableState.isDisposed) {
                    if (mutableState.isInComposition) {
                        CompositionChecks.fail("ManagedValuesStore tried to enter composition twice. Did you attempt to install the same store multiple times or into two compositions?")
                    }
                    mutableState.participate()
                    mutableState.isInComposition = true
                }
            }

            15 -> value = ByteReader()

            22 -> value = Region()

            28 -> value = TrackerPair(1.toByte())

            else -> {
                val schemas = SchemaRegistry.INSTANCE
                // The factory is looked up by reflection. Any exception, such as a missing class
                // or method, falls back to FACTORY, and a null returned by invoke stays null in
                // the array.
                val actualMessageInfoFactory: InfoFactory? = try {
                    Class.forName("androidx.datastore.preferences.protobuf.DescriptorMessageInfoFactory")
                        .getDeclaredMethod("getInstance")
                        .invoke(null) as InfoFactory?
                } catch (_: Exception) {
                    FACTORY
                }
                // Order matters to the composite: DEFAULT comes first, then the looked-up or
                // fallback factory.
                val factories = arrayOf<InfoFactory?>(MergedInfoFactory.DEFAULT, actualMessageInfoFactory)
                val value = CompositeInfoFactory()
                value.factories = factories
                val charset: Charset = Internals.UTF_8
                this.value = value
            }
        }
    }

    /**
     * Stores value and type as given, with no check that they match each other.
     */
    constructor(value: Any?, type: Byte) {
        this.type = type
        this.value = value
    }

    constructor(client: WebClient) {
        type = 12
        value = client
    }

    /**
     * binding.logger must be a LogSink and binding.tag a String, or the casts throw. The plugin
     * keys are logged only when the sink accepts DEBUG.
     */
    constructor(plugins: LinkedHashMap<*, *>, binding: LoggerBinding) {
        type = 18
        value = plugins
        val sink = binding.logger as LogSink
        val tag = binding.tag as String
        val level = LogLevel.DEBUG
        if (sink.isLoggable(level)) {
            sink.log(level, tag, null, "PluginManager initialized with plugins: " + plugins.keys)
        }
    }

    constructor(density: DensityInfo) {
        type = 24
        // The FlingCalculator built here backs getVelocityFromNanos, getValueFromNanos,
        // getDurationNanos and getTargetValue.
        value = FlingCalculator(ScrollDefaults.FRICTION, density)
    }

    constructor(flag: Boolean) {
        type = 3
        value = AtomicBoolean(flag)
    }

    /**
     * Leaves value null, so until the field is assigned, only methods that never read value can be
     * used.
     */
    constructor(type: Byte, flag: Boolean) {
        this.type = type
    }

    constructor(uuid: UUID, version: Int, data: ByteArray?, keyIds: Array<UUID>?) {
        type = 19
        value = uuid
    }

    constructor(input: ByteInput) {
        type = 10
        value = CharDecoder(input, TextCharsets.DEFAULT)
    }

    /**
     * With 0 core threads, no thread limit and a SynchronousQueue, each task is handed straight to
     * an idle thread or to a new one; threads idle for 60 seconds end.
     */
    constructor(threadFactory: WorkerThreadFactory) {
        type = 26
        val queue = SynchronousQueue<Runnable>()
        val unit = TimeUnit.SECONDS
        value = ThreadPoolExecutor(0, Int.MAX_VALUE, 60L, unit, queue, threadFactory)
    }

    /**
     * Called on an unattached node, fail runs before the set is touched; value must be the
     * SortedNodeSet made for tag 7.
     */
    fun add(node: TreeNode) {
        if (!node.isAttached()) {
            LayoutChecks.fail("DepthSortedSet.add called on an unattached node")
        }
        (value as SortedNodeSet).add(node)
    }

    fun append(name: String, value: String) {
        (this.value as ParamsBuilder).append(UrlEncoding.encode(name, false), UrlEncoding.encode(value, true))
    }

    /**
     * maximumVelocity packs an x and a y component. Both must be greater than 0, and NaN fails
     * this as well. Each axis tracker uses its own component, and the two results are packed back
     * into one Long.
     */
    fun calculateVelocity(maximumVelocity: Long): Long {
        val trackers = value as TrackerPair
        if (!(VelocityValues.x(maximumVelocity) > 0.0f) || !(VelocityValues.y(maximumVelocity) > 0.0f)) {
            LayoutChecks.fail("maximumVelocity should be a positive value. You specified=" + VelocityValues.format(maximumVelocity))
        }
        return FloatPacking.pack(
            (trackers.horizontal as AxisTracker).calculateVelocity(VelocityValues.x(maximumVelocity)),
            (trackers.vertical as AxisTracker).calculateVelocity(VelocityValues.y(maximumVelocity))
        )
    }

    /**
     * Requires the CORE plugin on the client. The default protocol and its default port are set on
     * the URL builder before takeFrom parses url into it. The call is launched as a FetchTask that
     * completes deferred, and this function suspends on await until then.
     */
    suspend fun fetch(url: String): FetchResult {
        val client = value as WebClient
        Plugins.require(client, PluginKeys.CORE)
        val deferred: CompletableResult = Deferreds.create()
        val builder = RequestBuilder()
        val protocol = UrlProtocol.DEFAULT
        val urlBuilder = builder.url
        urlBuilder.protocol = protocol
        urlBuilder.setPort(urlBuilder.resolvedProtocol().defaultPort)
        UrlParsing.takeFrom(urlBuilder, url)
        val call = PreparedCall(builder, client)
        Launcher.launch(client, null, null, FetchTask(call, deferred, null), 3)
        val outcome = deferred.await() as FetchOutcome
        return FetchResult(outcome)
    }

    /**
     * The error is always logged; it reaches listeners only when the dispatcher has a handler to
     * post the TaggedRunnable to.
     */
    fun onAudioSinkError(exception: Exception) {
        Logs.error("MediaCodecAudioRenderer", "Audio sink error", exception)
        val dispatcher = (value as AudioRenderer).eventDispatcher
        val handler = dispatcher.handler as Handler?
        if (handler != null) {
            handler.post(TaggedRunnable(dispatcher, exception, 5.toByte()))
        }
    }

    /**
     * With preInfo present and a changed position, for example (10,20) to (10,40), a move is
     * animated. Otherwise the holder is reset, made fully transparent and queued as a pending
     * addition, which always counts as pending work. P is called only when an animation is
     * pending.
     */
    fun processAppeared(holder: ItemHolder, preInfo: HolderInfo?, postInfo: HolderInfo) {
        val view = value as RecyclerView
        holder.setIsRecyclable(false)
        val current = view.c0 as ItemMoveAnimator
        val animateMove = if (preInfo != null && (preInfo.left != postInfo.left || preInfo.top != postInfo.top)) {
            current.animateMove(holder, preInfo.left, preInfo.top, postInfo.left, postInfo.top)
        } else {
            current.resetAnimation(holder)
            holder.itemView.alpha = 0.0f
            current.pendingAdditions.add(holder)
            true
        }
        if (animateMove) {
            view.P()
        }
    }

    /**
     * When postInfo is null, the view's current left and top stand in as the new position. A
     * holder that is not removed and has moved is first laid out at the new position with its
     * present size, then animated from the old coordinates; every other case queues a pending
     * removal.
     */
    fun processDisappeared(holder: ItemHolder, preInfo: HolderInfo, postInfo: HolderInfo?) {
        val view = value as RecyclerView
        view.s.n(holder)
        view.e(holder)
        holder.setIsRecyclable(false)
        val current = view.c0 as ItemMoveAnimator
        var oldLeft: Int
        var oldTop: Int
        var animateMove = false
        preInfo.also {
            oldLeft = it.left
            oldTop = it.top
        }
        val itemView = holder.itemView
        val newLeft = postInfo?.left ?: itemView.left
        val newTop = postInfo?.top ?: itemView.top
        if (!holder.isRemoved() && (oldLeft != newLeft || oldTop != newTop)) {
            itemView.layout(newLeft, newTop, itemView.width + newLeft, itemView.height + newTop)
            animateMove = current.animateMove(holder, oldLeft, oldTop, newLeft, newTop)
        } else {
            current.resetAnimation(holder)
            current.pendingRemovals.add(holder)
            animateMove = true
        }
        if (animateMove) {
            view.P()
        }
    }

    /**
     * Same attachment precondition as add; returns the set's own result for whether the node was
     * present.
     */
    fun remove(node: TreeNode): Boolean {
        if (!node.isAttached()) {
            LayoutChecks.fail("DepthSortedSet.remove called on an unattached node")
        }
        return (value as SortedNodeSet).remove(node)
    }

    /**
     * A null value means the manager was disposed. A single-channel manager that is asked about a
     * second channel is promoted first: every existing subscription is copied into a
     * MultiChannelManager tagged with the old channel, the old manager is disposed, and value is
     * replaced. The block then runs inside a nested snapshot made current for its duration.
     */
    fun runAndWatch(channel: WatchChannel, block: Thunk): Any? {
        if (value as CommonBase? == null) {
            RuntimeChecks.fail("Called runAndWatch on a manager that has been disposed of")
        }
        val current = value as CommonBase?
        if (current is SingleChannelManager) {
            val key = current.channel
            if (key != null && key != channel) {
                val promoted = MultiChannelManager()
                val previousKey = current.channel
                if (previousKey == null) {
                    RuntimeChecks.fail("promote must only be called when a manager is managing subscriptions for one channel and needs to start managing them for a second")
                }
                val subscriptions = current.subscriptions
                val entries = promoted.entries
                // Without a subscriptions set, the manager holds one subscription directly in
                // subscription.
                if (subscriptions == null) {
                    val subscription = current.subscription
                    entries.add(ChannelSubscription(subscription, previousKey))
                } else {
                    val elements = subscriptions.elements
                    val metadata = subscriptions.metadata
                    // The last group scans 7 slots. For group < lastIndex, (group -
                    // lastIndex).inv() is non-negative, so ushr 31 gives 0 and count is 8; for
                    // group == lastIndex, 0.inv() is -1, which gives 1, so count is 7. That short
                    // count also ends the loop.
                    val lastIndex = metadata.size - 2
                    if (lastIndex >= 0) {
                        // Walk every group of eight slots and collect the occupied ones.
                        var group = 0
                        while (true) {
                            var slots = metadata[group]
                            // The group is scanned unless the combined mask test shows no occupied
                            // slot in it; per slot, a low byte below 128 marks an occupied entry.
                            if ((slots.inv() shl 7) and slots and -0x7f7f7f7f7f7f7f80L != -0x7f7f7f7f7f7f7f80L) {
                                val count = 8 - ((group - lastIndex).inv() ushr 31)
                                for (slot in 0 until count) {
                                    if ((slots and 0xffL) < 128L) {
                                        val element = elements[(group shl 3) + slot]
                                        entries.add(ChannelSubscription(element, previousKey))
                                    }
                                    // Shifting by 8 brings the next slot's byte into the low
                                    // position.
                                    slots = slots shr 8
                                }
                                if (count != 8) {
                                    break
                                }
                            }
                            if (group == lastIndex) {
                                break
                            }
                            group++
                        }
                    }
                }
                // The promoted manager's run is ended and the old manager disposed before value
                // changes, so the code below works on the promoted one.
                promoted.endRun()
                current.dispose()
                value = promoted
            }
        }
        val manager = value as CommonBase
        val observer = manager.readObserverFor(channel)
        // The nested snapshot is taken with the observer that readObserverFor returns for this
        // channel.
        val snapshot: StateSnapshot = SnapshotAccess.currentSnapshot().takeNested(observer)
        manager.beginRun(channel)
        // If block throws, the previous snapshot is still restored and the nested one disposed,
        // but endRun is skipped and the exception propagates.
        val result = try {
            val previous = snapshot.makeCurrent()
            try {
                block.call()
            } finally {
                StateSnapshot.restoreCurrent(previous)
            }
        } finally {
            snapshot.dispose()
        }
        manager.endRun()
        return result
    }

    /**
     * Copies the four edges straight into the Region made for tag 22.
     */
    fun setRegion(bounds: IntBounds) {
        (value as Region).set(bounds.left, bounds.top, bounds.right, bounds.bottom)
    }

    fun set(name: String, value: String) {
        (this.value as ParamsBuilder).set(UrlEncoding.encode(name, false), UrlEncoding.encode(value, true))
    }

    /**
     * Nanoseconds become whole milliseconds by integer division, then a fraction of the fling
     * duration, or 1 when the duration is 0; for example, 250 ms of a 500 ms fling gives 0.5. The
     * spline's velocity coefficient times distance per duration, scaled by 1000 to per-second, is
     * signed by the initial velocity.
     */
    override fun getVelocityFromNanos(initialVelocity: Float, playTimeNanos: Long): Float {
        val lMillis = playTimeNanos / 1000000L
        val spec = (value as FlingCalculator).flingInfo(initialVelocity)
        val duration = spec.duration
        val deltaSeconds = if (duration > 0L) lMillis.toFloat() / duration else 1.0f
        val playtime = SplineTable.interpolate(deltaSeconds)
        val velocityCoefficient = spec.distance
        return Math.signum(spec.initialVelocity) * playtime.velocityCoefficient * velocityCoefficient / duration * 1000.0f
    }

    /**
     * Uses the same fraction as getVelocityFromNanos, but multiplies distance by the spline's
     * distance coefficient and offsets the result by initialValue.
     */
    override fun getValueFromNanos(
        initialValue: Float, initialVelocity: Float, playTimeNanos: Long
    ): Float {
        val lMillis = playTimeNanos / 1000000L
        val spec = (value as FlingCalculator).flingInfo(initialVelocity)
        val duration = spec.duration
        val distanceCoefficient = if (duration > 0L) {
            lMillis.toFloat() / duration
        } else {
            1.0f
        }
        val velocityCoefficient = spec.distance
        return Math.signum(
            spec.initialVelocity
        ) * velocityCoefficient * SplineTable.interpolate(distanceCoefficient).distanceCoefficient + initialValue
    }

    /**
     * The reader is limited to offset + length bytes and starts at offset. Each top-level box
     * needs an 8-byte header holding a size that includes the header, then a type. All cues found
     * are delivered together in one TimedCues.
     */
    override fun parse(data: ByteArray, offset: Int, length: Int, options: ParseOptions, output: ResultConsumer) {
        val reader = value as ByteReader
        reader.reset(length + offset, data)
        reader.setPosition(offset)
        val cues = ArrayList<SubtitleCue>()
        while (reader.bytesLeft() > 0) {
            ParserChecks.checkInput(
                "Incomplete Mp4Webvtt Top Level box header found.",
                reader.bytesLeft() >= 8
            )
            var boxSize = reader.readInt()
            if (reader.readInt() == 1987343459) { // vttc box type.
                // A 40-byte vttc box leaves 32 bytes of child boxes after its header.
                boxSize -= 8
                var cueText: CharSequence? = null
                var cueBuilder: CueBuilder? = null
                while (boxSize > 0) {
                    ParserChecks.checkInput("Incomplete vtt cue box header found.", boxSize >= 8)
                    val childSize = reader.readInt()
                    val childType = reader.readInt()
                    boxSize -= 8
                    val payloadLength = childSize - 8
                    val bytes = reader.data
                    val position = reader.position
                    val device = PlatformInfo.DEVICE
                    // Every child's payload is decoded as UTF-8 and skipped, whatever its type, so
                    // child types other than the two below are dropped.
                    val payload = String(bytes, position, payloadLength, StandardCharsets.UTF_8)
                    reader.skip(payloadLength)
                    boxSize -= payloadLength
                    if (childType == 1937011815) { // sttg: cue settings
                        val info = CueInfoBuilder()
                        CueTextParser.parseSettings(payload, info)
                        cueBuilder = info.toBuilder()
                        continue
                    }
                    if (childType == 1885436268) { // payl: cue text
                        // Leading and trailing characters up to space are trimmed. When there are
                        // several payl children, the last one wins.
                        cueText = CueTextParser.parseText(null, payload.trim { it <= ' ' }, Collections.EMPTY_LIST)
                    }
                }
                // A cue box with no payl child yields a cue with empty text.
                val text: CharSequence = cueText ?: ""
                val cue: SubtitleCue
                if (cueBuilder != null) {
                    cueBuilder.text = text
                    cueBuilder.bitmap = null
                    cue = cueBuilder.build()
                } else {
                    val pattern: Pattern = CueTextParser.PATTERN
                    val info = CueInfoBuilder()
                    info.text = text
                    cue = info.toBuilder().build()
                }
                cues.add(cue)
                continue
            }
            // Peek and ignore unknown top level boxes.
            boxSize -= 8
            reader.skip(boxSize)
        }
        output.accept(TimedCues(-9223372036854775807L, -9223372036854775807L, cues))
    }

    /**
     * The encoded list is presized from the values' size, or 10 when that is unknown; every value
     * is encoded before the whole list is appended under the encoded name.
     */
    override fun appendAll(name: String, values: Iterable<String>) {
        val builder: CommonBase = value as ParamsBuilder
        val encodedName = UrlEncoding.encode(name, false)
        val encoded = ArrayList<String>(CollectionSizes.sizeOrDefault(values, 10))
        for (item in values) {
            encoded.add(UrlEncoding.encode(item, true))
        }
        builder.appendValues(encodedName, encoded)
    }

    /**
     * This and the other setting methods ignore their argument and return this, so calls chain
     * without changing state; build returns value cast to DefaultOptions.
     */
    override fun items(list: List<*>): OptionsBuilder = this

    override fun apply(): Action = (value as Action)

    override fun mode(mode: Int): OptionsBuilder {
        when (mode) {
            0 -> throw NullPointerException()
        }
        return this
    }

    override fun build(): Options = (value as DefaultOptions)

    /**
     * Start is the view's top minus its decoration inset and top margin; for example, top 100,
     * inset 4 and margin 8 give 88.
     */
    override fun getChildStart(view: View): Int = with(view.layoutParams as ItemLayoutParams) {
        view.top - decorInsets.top - topMargin
    }

    override fun layout(setting: LayoutSetting): OptionsBuilder = this

    override fun entries(): Set<Map.Entry<String, List<String>>> =
        (ValuesBuilders.build(value as ParamsBuilder) as BuiltValues).entries()

    override fun enable(): OptionsBuilder = this

    /**
     * The time comes out in milliseconds, is truncated to a whole millisecond, then converted to
     * nanoseconds; for example, 312.7 ms becomes 312,000,000.
     */
    override fun getDurationNanos(initialVelocity: Float): Long {
        val time = Math.exp((value as FlingCalculator).splineDeceleration(initialVelocity) / (FlingConstants.DECELERATION_RATE - 1.0)) * 1000.0
        return time.toLong() * 1000000L
    }

    override fun read(chars: CharArray, offset: Int, length: Int): Int =
        (value as CharDecoder).read(chars, offset, length)

    override fun getSupportedFeatures(): Array<String> =
        arrayOf("WEB_MESSAGE_LISTENER", "WEB_MESSAGE_ARRAY_BUFFER")

    override fun disable(): OptionsBuilder = this

    /**
     * Parent start is the top padding, and getParentEnd subtracts the bottom padding from the
     * height.
     */
    override fun getParentStart(): Int = (value as ItemLayoutManager).topPadding()

    override fun reset(): OptionsBuilder = this

    override fun source(setting: SourceSetting): OptionsBuilder = this

    /**
     * Distance is friction times physicalCoefficient times exp(rate / (rate - 1) × deceleration),
     * signed by the initial velocity and added to initialValue.
     */
    override fun getTargetValue(
        initialValue: Float, initialVelocity: Float
    ): Float {
        val spec = value as FlingCalculator
        val velocity = spec.splineDeceleration(initialVelocity)
        val rate = FlingConstants.DECELERATION_RATE
        val scale = spec.friction * spec.physicalCoefficient
        val r = (Math.exp(rate / (rate - 1.0) * velocity) * scale).toFloat()
        return Math.signum(initialVelocity) * r + initialValue
    }

    override fun target(setting: TargetSetting): OptionsBuilder = this

    override fun freeze(): OptionsBuilder = this

    /**
     * Delegates to key.matches with value as the argument, so value must itself be a MatchKey.
     */
    override fun accepts(key: MatchKey): Boolean = key.matches(value as MatchKey)

    override fun getParentEnd(): Int = with(value as ItemLayoutManager) {
        height - bottomPadding()
    }

    /**
     * Ports are wrapped in holders, and the payload is read as a string or an array buffer when
     * supported, otherwise from the plain data. An unknown payload type drops the message. Text is
     * parsed as JSON into an interactive, token or error event. Unknown types and any parse
     * failure give null, which changes nothing.
     */
    override fun onPostMessage(
        view: WebView,
        message: InvocationHandler,
        sourceOrigin: Uri,
        isMainFrame: Boolean,
        replyProxy: InvocationHandler
    ) {
        val webMessage = BoundaryProxies.castTo(WebMessageBoundaryInterface::class.java, message) as WebMessageBoundaryInterface
        val ports = webMessage.ports
        val portHolders = arrayOfNulls<MessagePortHolder>(ports.size)
        for (i in ports.indices) {
            val portHolder = MessagePortHolder(28.toByte(), false)
            portHolder.port = BoundaryProxies.castTo(WebMessagePortBoundaryInterface::class.java, ports[i]) as WebMessagePortBoundaryInterface
            portHolders[i] = portHolder
        }

        val payload: MessagePayload? = if (WebViewFeatures.ARRAY_BUFFER.isSupported()) {
            val boundaryPayload = BoundaryProxies.castTo(
                WebMessagePayloadBoundaryInterface::class.java, webMessage.messagePayload
            ) as WebMessagePayloadBoundaryInterface
            when (boundaryPayload.type) {
                0 -> MessagePayload(boundaryPayload.asString)
                1 -> MessagePayload(boundaryPayload.asArrayBuffer)
                else -> null
            }
        } else {
            MessagePayload(webMessage.data)
        }
        if (payload == null) {
            return
        }

        val replyBoundary: IsomorphicObjectBoundaryInterface = BoundaryProxies.castTo(
            JsReplyProxyBoundaryInterface::class.java, replyProxy
        ) as JsReplyProxyBoundaryInterface
        val peer = replyBoundary.getOrCreatePeer(PeerFactory(replyBoundary, 0.toByte())) as ReplyProxy
        val binding = value as DialogBinding
        val result = binding.result as CompletableResult
        val container: View = binding.container as LinearLayout
        val dialog = binding.dialog as Dialog
        val interactive = InteractiveEvent.INSTANCE

        val isBinary = payload.isBinary
        // A binary payload throws IllegalStateException before any text is read.
        if (isBinary) {
            val text = Texts.build(
                StringBuilder("Wrong data accessor type detected. "),
                if (isBinary) (if (!isBinary) "Unknown" else "ArrayBuffer") else "String",
                " expected, but got String"
            )
            throw IllegalStateException(text)
        }

        val text = payload.text
        val event = (if (text == null) null else runCatching {
            val json: JsonObject = JsonElements.asObject(JsonFormat.DEFAULT.decode(text, ElementSerializer.INSTANCE) as JsonElement)
            val typeElement = json["type"]
            val type: String? = if (typeElement != null) {
                val primitive: JsonPrimitive = JsonElements.asPrimitive(typeElement)
                if (primitive is JsonNull) null else primitive.content
            } else {
                null
            }
            when (type) {
                "interactive" -> interactive
                "token" -> {
                    val tokenElement = json["token"]
                    var token: String? = if (tokenElement != null) {
                        val primitive: JsonPrimitive = JsonElements.asPrimitive(tokenElement)
                        if (primitive is JsonNull) null else primitive.content
                    } else {
                        null
                    }
                    // An empty token is turned into null, so it is reported as
                    // ErrorEvent("empty").
                    if (token != null && token.length <= 0) {
                        token = null
                    }
                    if (token != null) TokenEvent(token) else ErrorEvent("empty")
                }

                "error" -> {
                    val codeElement = json["code"]
                    val code: String? = if (codeElement != null) {
                        val primitive: JsonPrimitive = JsonElements.asPrimitive(codeElement)
                        if (primitive is JsonNull) null else primitive.content
                    } else {
                        null
                    }
                    // An error message without a code is reported as "error".
                    ErrorEvent(code ?: "error")
                }

                else -> null
            }
        }.getOrNull()) as ChallengeEvent?

        if (event is TokenEvent) {
            // A token completes the pending result. An interactive event shows the container, dims
            // the window to 0.32 and makes the dialog cancelable. Any error event fails the result
            // with ChallengeState.Failed.
            result.complete(event.token)
        } else if (event == interactive) {
            container.alpha = 1.0f
            val window: Window? = dialog.window
            if (window != null) {
                window.setDimAmount(0.32f)
            }
            dialog.setCancelable(true)
        } else if (event is ErrorEvent) {
            result.fail(ChallengeFailure(ChallengeState.Failed))
        } else if (event != null) {
            // Any other non-null event goes to WhenBranches.noneMatched.
            WhenBranches.noneMatched()
            return
        }
    }

    override fun metrics(setting: MetricsSetting): OptionsBuilder = this

    override fun lock(): OptionsBuilder = this

    override fun listener(setting: ListenerSetting): OptionsBuilder = this

    /**
     * Resumes the PendingCall held in value with a null result.
     */
    override fun resume() {
        (value as PendingCall).resumeWith(null)
    }

    override fun unlock(): OptionsBuilder = this

    /**
     * Only tag 7 prints the node set; every other tag uses the default Object text.
     */
    override fun toString(): String {
        return when (type.toInt()) {
            7 -> (value as SortedNodeSet).toString()
            else -> super.toString()
        }
    }

    /**
     * Always 0, so any non-zero velocity is above the threshold.
     */
    override fun absVelocityThreshold(): Float = 0.0f

    override fun locale(setting: LocaleSetting): OptionsBuilder = this

    override fun origin(setting: OriginSetting): OptionsBuilder = this

    /**
     * Delegates to the layout manager, with no bounds check of its own on index.
     */
    override fun getChildAt(index: Int): View = (value as ItemLayoutManager).childAt(index)

    override fun getChildEnd(view: View): Int = with(view.layoutParams as ItemLayoutParams) {
        view.bottom + decorInsets.bottom + bottomMargin
    }

    override fun seal(): OptionsBuilder = this

    companion object {
        /**
         * Fallback factory that the byte constructor uses when the reflective lookup throws.
         */
        @JvmField
        val FACTORY = MergedInfoFactory(1.toByte())
    }
}
