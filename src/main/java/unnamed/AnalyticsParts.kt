package unnamed

import io.github.jan.supabase.auth.auth
import java.net.HttpURLConnection
import java.net.URI
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put

// The pieces of Analytics that the tree names but never wrote.

/** The one [Analytics] of the process. */
object AnalyticsProvider {
    @JvmStatic fun instance(): Analytics = Analytics.lazyInstance.value as Analytics
    @JvmStatic fun a(): Analytics = instance()
    @JvmStatic fun get(): Analytics = instance()
    @JvmStatic fun getInstance(): Analytics = instance()
}

/** Lazy values of the app: SerializerFactory's value of [kind] (5: the analytics instance on its own background scope). */
class LazyInitializer(private val kind: Byte) : () -> Any? {
    override fun invoke(): Any? = SerializerFactory(kind).newValue()
}

enum class ScreenEventKind { View, Dwell }

/** The events the app may send and, for each, its parameters: allowed values, or null for free text. */
object EventRules {
    private val bool = setOf("true", "false")

    @JvmField
    val allowedParams: Map<String, Map<String, Set<String>?>> = mapOf(
        "app_open" to emptyMap(),
        "signup_complete" to mapOf("method" to setOf("email", "google"), "has_invite" to bool),
        "login" to mapOf("method" to setOf("email", "google")),
        "push_open" to mapOf("push_type" to setOf("dm", "comment", "follow", "like", "other")),
        "push_permission" to mapOf("result" to setOf("granted", "denied")),
        "post_create_complete" to mapOf("has_photo" to bool),
        "share_card_create" to mapOf("anon" to bool, "loc" to setOf("city", "hide")),
        "share_card_export" to mapOf("format" to setOf("story"), "via" to setOf("share")),
        "report_submit" to mapOf("target_type" to setOf("post", "user", "comment", "message"), "reason" to null),
        "region_event_open" to emptyMap(),
        "invite_link_create" to emptyMap(),
    )

    /** Category values: a short lowercase word. */
    @JvmField val categoryFilter = CategoryFilter()
}

class CategoryFilter {
    /** Whether [value] is an allowed category. */
    fun d(value: String): Boolean = value.matches(Regex("[a-z0-9_]{1,32}"))
}

/** One event into the primary buffer (its parameters in [schema]), at most 500 kept. */
class EventReportTask(private val analytics: Analytics, private val schema: JsonObject, completion: Any?) : LaunchBlock() {
    override suspend fun run(scope: CoroutineScope) = analytics.buffer(analytics.primaryBuffer,
        JsonObject(schema + ("ts" to JsonPrimitive(System.currentTimeMillis()))))
}

/** One screen event into the secondary buffer. */
class ScreenEventTask(private val analytics: Analytics, private val kind: ScreenEventKind, private val source: String, private val dwellMs: Long?, completion: Any?)  :
    LaunchBlock() {
    override suspend fun run(scope: CoroutineScope) = analytics.buffer(analytics.secondaryBuffer, buildJsonObject {
        put("kind", kind.name.lowercase()); put("source", source); put("dwell_ms", dwellMs); put("ts", System.currentTimeMillis())
    })
}

private suspend fun Analytics.buffer(buffer: ArrayList<Any?>, event: JsonObject) {
    lock.e()
    try { buffer.add(event); Analytics.trimBuffer(buffer) } finally { lock.g(null) }
}

/** While analytics are active, flushes both buffers every 30 s (kind 0). */
class AnalyticsLoopTask(private val analytics: Analytics, completion: Any?, private val kind: Byte) : LaunchBlock() {
    override suspend fun run(scope: CoroutineScope) {
        while (analytics.isActive()) { delay(30_000L); analytics.flush() }
    }
}

/** Analytics turned off: what is still buffered is dropped (kind 1). */
class AnalyticsStopTask(private val analytics: Analytics, completion: Any?, private val kind: Byte) : LaunchBlock() {
    override suspend fun run(scope: CoroutineScope) {
        analytics.lock.e()
        try { analytics.primaryBuffer.clear(); analytics.secondaryBuffer.clear() } finally { analytics.lock.g(null) }
    }
}

/** A batch request: kind 0 the events (POST /analytics/events), kind 1 the screen events (/analytics/screens). */
class BatchRequestBuilder(private val analytics: Analytics, private val kind: Byte) : od2 {
    override fun invoke(batch: Any?): Any = ot4(buildJsonObject {
        put("client_id", analytics.clientId); put("platform", analytics.platform); put("version", analytics.version)
        put("events", JsonArray((batch as List<*>).map { it as JsonObject }))
    }, if (kind.toInt() == 0) "/analytics/events" else "/analytics/screens")
}

/** The app's plain-HTTP API on the backend's address: JSON bodies, the backend key and the user's token. */
class ApiClient {
    suspend fun send(path: String, body: JsonObject): Unit = withContext(Dispatchers.IO) {
        val conn = URI(AppSettings.backendUrl().trimEnd('/') + path).toURL().openConnection() as HttpURLConnection
        try {
            conn.requestMethod = "POST"
            conn.doOutput = true
            conn.setRequestProperty("Content-Type", "application/json")
            conn.setRequestProperty("apikey", AppSettings.backendKey())
            SupabaseClientProvider.client()?.auth?.currentAccessTokenOrNull()?.let { conn.setRequestProperty("Authorization", "Bearer $it") }
            conn.outputStream.use { it.write(body.toString().toByteArray()) }
            if (conn.responseCode !in 200..299) throw java.io.IOException("HTTP ${conn.responseCode} for $path")
        } finally {
            conn.disconnect()
        }
    }

    companion object {
        @JvmField val shared = ApiClient()
    }
}
