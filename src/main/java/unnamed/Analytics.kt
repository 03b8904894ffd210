package unnamed

import java.util.HashSet
import java.util.LinkedHashMap
import java.util.Locale
import java.util.UUID
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject

/**
 * Analytics facade that buffers events and sends them in batches of at most 50.
 *
 * Every tracking call is a no-op unless analytics are enabled and not paused.
 */
class Analytics(val scope: i90) {

    companion object {
        @JvmField
        val lazyInstance: up6 = up6(LazyInitializer(5.toByte()))

        /** Drops the oldest entries so that at most 500 remain. */
        @JvmStatic
        fun trimBuffer(events: ArrayList<Any?>) {
            // Example: 520 entries give an excess of 20, so the first 20 are dropped and 500
            // remain. At 500 or fewer, nothing changes.
            val excess = events.size - 500
            if (excess > 0) {
                events.subList(0, excess).clear()
            }
        }

        @JvmStatic fun enabled(events: ArrayList<Any?>) = trimBuffer(events)
    }

    val platform: String = "android"
    val version: String = "0.1.0"

    // Random id generated once per instance.
    val clientId: String = UUID.randomUUID().toString()

    @Volatile var tagPrimary: String? = null

    @Volatile var tagSecondary: String? = null

    // Guards both buffers.
    val lock: vf4 = vf4()

    // Two independent buffers, each flushed on its own.
    val primaryBuffer: ArrayList<Any?> = ArrayList()
    val secondaryBuffer: ArrayList<Any?> = ArrayList()

    val seen: HashSet<Any?> = HashSet()

    @Volatile var enabled: Boolean = false

    // When true, tracking calls are ignored even if analytics are enabled.
    @Volatile var paused: Boolean = false

    // Job started while analytics are active; cancelled when they become inactive.
    var scheduledJob: cd6? = null

    /**
     * Updates [enabled] and [paused] together. Starts the background job when analytics
     * become active and cancels it otherwise.
     */
    fun setState(enabled: Boolean, paused: Boolean) {
        this.enabled = enabled
        this.paused = paused
        // When inactive, the stop task is launched and the loop job is cancelled. Clearing the
        // field lets a later activation start a fresh job.
        if (!isActive()) {
            v47.W(scope, null, null, AnalyticsStopTask(this, null, 1.toByte()), 3)
            scheduledJob?.e(null)
            scheduledJob = null
        } else if (scheduledJob == null) {
            scheduledJob = v47.W(scope, null, null, AnalyticsLoopTask(this, null, 0.toByte()), 3)
        }
    }

    /**
     * Sends [buffer] in chunks of 50 built by [buildRequest]. A chunk that fails to send is
     * put back at the front of the buffer and sending stops.
     */
    suspend fun flushBuffer(buffer: ArrayList<Any?>, buildRequest: od2) {
        while (true) {
            lock.e()
            val batch: List<Any?>?
            try {
                batch = if (buffer.isEmpty()) {
                    null
                } else {
                    val taken = vo0.I0(50, buffer)
                    // Removes as many front entries as the batch holds, so the batch must be the
                    // buffer's leading entries.
                    repeat(taken.size) { buffer.removeAt(0) }
                    taken
                }
            } finally {
                // The lock is released before sending, so tracking calls are not blocked during
                // network I/O.
                lock.g(null)
            }
            if (batch == null) return

            val request = buildRequest.invoke(batch) as ot4
            val body = request.q as JsonObject
            val path = request.r as String
            val result = runCatching { ApiClient.shared.send(path, body) }
            if (result.isFailure) {
                lock.e()
                try {
                    // The failed batch goes back to the front to keep event order. Trimming may
                    // then drop part of it if the buffer now exceeds 500.
                    buffer.addAll(0, batch)
                    trimBuffer(buffer)
                } finally {
                    lock.g(null)
                }
                // The remaining entries wait for the next flush rather than being retried now.
                return
            }
        }
    }

    /** Flushes both buffers while analytics are active. */
    suspend fun flush() {
        if (!isActive()) return
        // A failure in the primary buffer does not stop the secondary buffer from being flushed.
        flushBuffer(primaryBuffer, BatchRequestBuilder(this, 0.toByte()))
        flushBuffer(secondaryBuffer, BatchRequestBuilder(this, 1.toByte()))
    }

    /** True when analytics are enabled and not paused. */
    fun isActive(): Boolean = enabled && !paused

    /**
     * Records a screen event. `source` is normalized to lowercase.
     * `Dwell` events without a duration or shorter than 500 ms are dropped.
     */
    fun trackScreen(kind: ScreenEventKind, source: String, dwellMs: Long?) {
        if (!isActive()) return
        // A dwell of 499 ms is dropped and 500 ms is kept.
        if (kind == ScreenEventKind.Dwell && (dwellMs == null || dwellMs < 500L)) return

        // Locale.ROOT keeps the result the same regardless of the device locale.
        val sourceLower = source.lowercase(Locale.ROOT)
        val event = ScreenEventTask(this, kind, sourceLower, dwellMs, null)
        v47.W(scope, null, null, event, 3)
    }

    /**
     * Records an event if [scenario] is known. Only parameters allowed for that scenario are
     * kept; a "reason" is cut to 20 characters.
     */
    fun trackEvent(scenario: String, params: Map<String, String>) {
        if (!isActive()) return

        val allowed = EventRules.allowedParams[scenario]
        val schema = if (allowed != null) {
            val metadata = LinkedHashMap<String, JsonElement>()
            f65.e(scenario, "event", metadata)
            for ((key, rawValue) in params) {
                var value = rawValue
                // Parameters not listed for the scenario are silently dropped.
                if (allowed.containsKey(key)) {
                    val values = allowed[key]
                    val ok = if (values != null) {
                        values.contains(value)
                    } else if (key == "category") {
                        EventRules.categoryFilter.d(value)
                    } else {
                        key == "reason" && !vf6.T0(value)
                    }
                    if (ok) {
                        if (key == "reason") value = vf6.q1(20, value)
                        metadata[key] = w63.c(value)
                    }
                }
            }
            JsonObject(metadata)
        } else null

        // A known scenario still sends an event when no parameter passes the rules.
        if (schema == null) return
        val event = EventReportTask(this, schema, null)
        v47.W(scope, null, null, event, 3)
    }

    // The names other callers use (track = trackEvent, configure = setState), and the sign-up or
    // login method waiting to be reported with the next app open.
    @Volatile var pendingSignup: String? = null
    @Volatile var pendingLogin: String? = null
    fun track(scenario: String, params: Map<String, String>) = trackEvent(scenario, params)
    fun f(scenario: String, params: Map<String, String>) = trackEvent(scenario, params)
    fun configure(enabled: Boolean, paused: Boolean) = setState(enabled, paused)

    // The feed's post events (PostEventLogger) go to the events buffer under its lock; seen holds the impressions
    // logged (post and surface), and Analytics.enabled is trimBuffer (guess: the tree names no other queue).
    val eventLock: vf4 get() = lock
    val seenImpressions: HashSet<Any?> get() = seen
    val pendingEvents: ArrayList<Any?> get() = primaryBuffer

    /** flushBuffer under the name its continuation frame (ContinuationWrapper) re-enters. */
    suspend fun process(buffer: ArrayList<Any?>?, buildRequest: ValueConsumer?) {
        if (buffer != null && buildRequest != null) flushBuffer(buffer) { buildRequest.invoke(it) }
    }

    /** trackEvent under the name ActionFunction kind 6 calls. */
    fun logEvent(scenario: String, params: Map<String, String>) = trackEvent(scenario, params)
}
