package unnamed

/** kotlin's Result under its shrunk name: a = exceptionOrNull of a raw result value ([gq5] or another failure holder). */
object hq5 {
    @JvmStatic fun a(result: Any?): Throwable? = (result as? gq5)?.exception ?: FailureChecks.exceptionOrNull(result)
}

/** kotlinx's ReceiveChannel of the ids [collectChatFlow] handles one by one. */
typealias BlockSource = kotlinx.coroutines.channels.ReceiveChannel<String>

// supabase-kt's names as ProfileFetchContinuation's inlined select calls give them (see PostgrestInternals.kt).
typealias ServiceClient = io.github.jan.supabase.SupabaseClient
typealias PostgrestClient = io.github.jan.supabase.postgrest.Postgrest
typealias QueryResult = io.github.jan.supabase.postgrest.result.PostgrestResult
typealias SupabaseTable = QueryExecutor

/** The plugin's property conversion (camelCase to snake_case). */
val io.github.jan.supabase.postgrest.Postgrest.Config.propertyConversion get() = propertyConversionMethod

/** The request's row limit. */
object QueryLimits {
    @JvmStatic fun limit(request: QueryRequest, count: Long) { request.limit = count }
}
