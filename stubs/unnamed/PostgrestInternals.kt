package unnamed

import io.github.jan.supabase.SupabaseSerializer
import io.github.jan.supabase.postgrest.Postgrest
import io.github.jan.supabase.postgrest.postgrest
import io.github.jan.supabase.postgrest.query.Columns
import io.github.jan.supabase.postgrest.result.PostgrestResult
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive

// supabase-kt's PostgREST internals as MultiKindPolicy's inlined calls name them. The queries it
// assembles by hand (a select or a delete with eq filters) are replayed through supabase-kt's
// public query builder.

typealias RpcResult = PostgrestResult
typealias DbClientImpl = Postgrest
typealias FilterOp = io.github.jan.supabase.postgrest.query.filter.FilterOperator

/** The PostgREST plugin that ran the call (the app client's; supabase-kt keeps the result's own internal). */
val PostgrestResult.client: Postgrest get() = SupabaseClientProvider.client()!!.postgrest

/** The response text. */
val PostgrestResult.body: String get() = data

/** The plugin's serializer. */
val Postgrest.json: SupabaseSerializer get() = serializer

/** The plugin's base (its default schema; the requests here go through the plugin itself). */
val Postgrest.Config.baseUrl: String get() = defaultSchema

object ColumnNames {
    @JvmStatic fun raw(value: String): Columns = Columns.raw(value)
}

/** Which rows a write returns. */
enum class ReturnOptions { NONE, REPRESENTATION }

/** A hand-built PostgREST request: its eq filters, selected columns and return choice. */
abstract class QueryRequest {
    @JvmField val filterTarget = mutableListOf<Triple<String, FilterOp, Any?>>()
    var columns: Columns = Columns.ALL
        private set
    var returning = ReturnOptions.REPRESENTATION
        private set

    fun select(columns: Columns) {
        this.columns = columns
    }

    fun setReturning(returning: ReturnOptions) {
        this.returning = returning
    }

    /** At most this many rows (null: no limit). */
    @JvmField var limit: Long? = null
}

class SelectRequest(baseUrl: String?, serializer: SupabaseSerializer?) : QueryRequest()

/** A write without a body (kind 0: delete). */
class WriteRequest(baseUrl: String?, serializer: SupabaseSerializer?, @JvmField val kind: Int) : QueryRequest()

/** Adds filters to a request. */
class FilterScope(serializer: SupabaseSerializer?, private val target: MutableList<Triple<String, FilterOp, Any?>>, kind: Int) {
    fun filter(column: String, operator: FilterOp, value: Any?) {
        target.add(Triple(column, operator, value))
    }
}

/** Runs a hand-built request on a table through the plugin. */
object QueryExecutor {
    val INSTANCE get() = this

    suspend fun execute(client: Postgrest, table: String, request: QueryRequest): PostgrestResult {
        val query = client.from(table)
        return if (request is WriteRequest) {
            query.delete {
                filter { request.filterTarget.forEach { (c, op, v) -> filter(c, op, v ?: "null") } }
            }
        } else {
            query.select(request.columns) {
                filter { request.filterTarget.forEach { (c, op, v) -> filter(c, op, v ?: "null") } }
                request.limit?.let { limit(it) }
            }
        }
    }

    /** [execute] with the caller's continuation. */
    fun fetch(client: Postgrest, table: String, request: QueryRequest, continuation: kotlin.coroutines.Continuation<Any?>): Any? =
        runWith(continuation) { execute(client, table, request) }
}

/** Puts a string into a parameter map (value first). */
object MiscOps {
    @JvmStatic fun putJsonString(value: String?, key: String, params: MutableMap<String, JsonElement>) {
        params[key] = JsonPrimitive(value)
    }

    @JvmStatic fun messageBuilder(prefix: String, value: Any?, suffix: String): StringBuilder =
        StringBuilder(prefix).append(value).append(suffix)
}

/** kotlinx.serialization.json's buildJsonObject builder under the names the code uses. */
class ParamsBuilder : CommonBase() {
    @JvmField val content = LinkedHashMap<String, JsonElement>()

    fun build() = JsonObject(content)

    /** As ktor's ParametersBuilder (PolymorphicHolder): a value added to a name's, or a name's values replaced. */
    fun append(name: String, value: String) = appendValues(name, listOf(value))
    fun set(name: String, value: String) { values[name] = mutableListOf(value) }
}

object JsonPut {
    @JvmStatic fun put(builder: ParamsBuilder, key: String, value: String?) {
        builder.content[key] = JsonPrimitive(value)
    }
}

/** How a call failed on the way: no connection, a timeout, or anything else. */
sealed class FailureKind

object ConnectionFailure : FailureKind() {
    val INSTANCE get() = this
}

object TimeoutFailure : FailureKind() {
    val INSTANCE get() = this
}

object OtherFailure : FailureKind()

object FailureKinds {
    @JvmStatic
    fun of(e: Throwable): FailureKind = when {
        e is io.ktor.client.plugins.HttpRequestTimeoutException || e is java.net.SocketTimeoutException ||
            e.cause is java.net.SocketTimeoutException -> TimeoutFailure
        e is io.github.jan.supabase.exceptions.HttpRequestException || e is java.io.IOException -> ConnectionFailure
        else -> OtherFailure
    }
}
